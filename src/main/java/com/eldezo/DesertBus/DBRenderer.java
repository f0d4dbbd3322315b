package com.eldezo.DesertBus;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * Called on GLSurfaceView's GL thread; hands each frame to the native game.
 */
class DBRenderer implements GLSurfaceView.Renderer
{
	/**
	 * Native methods - implemented in C/C++
	 * */

	/**
	 * GameRender draws one frame of the game.
	 * */
	public native void GameRender();

	public DBRenderer( Context context )
	{
	}

	public void onSurfaceCreated( GL10 gl, EGLConfig config )
	{
	}

	public void onSurfaceChanged( GL10 gl, int width, int height )
	{
		// The game's 640x480 picture fills the whole view.
		gl.glViewport( 0, 0, width, height );
	}

	public void onDrawFrame( GL10 gl )
	{
		GameRender();
	}
}
