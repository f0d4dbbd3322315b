/*
 * Drives DesertBusView with made-up touches, key presses, accelerometer readings and a recording
 * GL10, then checks the button bit mask in mButtons, the tilt in mTilt and what reaches the game's
 * log. Each test starts from DesertBusActivityTest's launch, so the activity is resumed and the
 * accelerometer is registered. Touch points are given on the 640x480 game picture and scaled to
 * the view's size in touch, so the areas being tested fall on the same spots at any screen size.
 */
package com.eldezo.DesertBus;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;

import android.view.KeyEvent;
import android.view.MotionEvent;

@RunWith( RobolectricTestRunner.class )
public class DesertBusViewTest
{
	// The view's button bits.
	static final int UP = 0x01, LEFT = 0x04, RIGHT = 0x08, ACCEL = 0x10, BRAKE = 0x20, HORN = 0x40, DOOR_HANDLE = 0x80;

	// Points on the game's 640x480 picture.
	static final float[] UPPER = { 320, 100 }, HORN_AREA = { 150, 400 }, DOOR_AREA = { 490, 420 }, NOWHERE = { 350, 400 };

	final DesertBusActivityTest mGame = new DesertBusActivityTest();
	DesertBusView mView;

	@Before
	public void launch()
	{
		mGame.launch();
		mView = mGame.view();
	}

	/**
	 * Sends one touch event holding the fingers with ids 0, 1, ... at the given picture points; index
	 * names the finger that acts.
	 */
	void touch( int action, int index, float[]... points )
	{
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
		for ( int i = 0; i < points.length; ++i )
		{
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			// Picture coordinates are scaled to view pixels. For example, x 320 on a view 1280
			// pixels wide becomes 320 * 1280 / 640 = 640.
			coords[i].x = points[i][0] * mView.getWidth() / 640;
			coords[i].y = points[i][1] * mView.getHeight() / 480;
		}
		// The acting finger's index goes into the pointer-index bits of the action, as Android
		// encodes ACTION_POINTER_DOWN and ACTION_POINTER_UP. The view must report every event as
		// handled.
		assertTrue( mView.onTouchEvent( MotionEvent.obtain( 0, 0, action | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				points.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0 ) ) );
	}

	@Test
	public void firstFingerAcceleratesSecondBrakesAndTakesOverAccel()
	{
		touch( MotionEvent.ACTION_DOWN, 0, UPPER );
		// The first finger in the upper area sets ACCEL, and a finger going down also sets UP.
		assertEquals( ACCEL | UP, mView.mButtons );
		touch( MotionEvent.ACTION_POINTER_DOWN, 1, UPPER, UPPER );
		// While one finger holds ACCEL, a second finger in the upper area adds BRAKE.
		assertEquals( ACCEL | BRAKE | UP, mView.mButtons );
		touch( MotionEvent.ACTION_POINTER_UP, 0, UPPER, UPPER );
		// Lifting the first finger drops BRAKE and UP and leaves the remaining finger holding
		// ACCEL.
		assertEquals( ACCEL, mView.mButtons );
		touch( MotionEvent.ACTION_UP, 1, UPPER, UPPER );
		// Lifting the last finger clears every bit.
		assertEquals( 0, mView.mButtons );
	}

	@Test
	public void hornAndDoorHandleAreasSetTheirBitsUntilLifted()
	{
		touch( MotionEvent.ACTION_DOWN, 0, HORN_AREA );
		touch( MotionEvent.ACTION_POINTER_DOWN, 1, HORN_AREA, DOOR_AREA );
		// Each area sets its own bit, and UP is set once for the presses.
		assertEquals( HORN | DOOR_HANDLE | UP, mView.mButtons );
		touch( MotionEvent.ACTION_POINTER_UP, 0, HORN_AREA, DOOR_AREA );
		// Lifting the horn finger clears HORN and also UP, even though another finger stays down.
		assertEquals( DOOR_HANDLE, mView.mButtons );
		touch( MotionEvent.ACTION_UP, 1, HORN_AREA, DOOR_AREA );
		assertEquals( 0, mView.mButtons );
	}

	@Test
	public void pressOutsideSetsOnlyUpAndAnyLiftClearsIt()
	{
		touch( MotionEvent.ACTION_DOWN, 0, NOWHERE );
		assertEquals( UP, mView.mButtons );
		touch( MotionEvent.ACTION_POINTER_DOWN, 1, NOWHERE, UPPER );
		touch( MotionEvent.ACTION_POINTER_UP, 0, NOWHERE, UPPER );
		// The upper finger gets ACCEL rather than BRAKE because the outside finger holds no pedal,
		// and lifting the outside finger clears UP.
		assertEquals( ACCEL, mView.mButtons );
	}

	@Test
	public void bracketKeysSteerUntilReleased()
	{
		DesertBusActivity activity = mGame.mController.get();
		// Keys are sent through the activity's dispatch rather than straight to the view. The left
		// and right brackets map to LEFT and RIGHT and are reported as handled.
		assertTrue( activity.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_LEFT_BRACKET ) ) );
		assertTrue( activity.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_RIGHT_BRACKET ) ) );
		assertEquals( LEFT | RIGHT, mView.mButtons );
		assertTrue( activity.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_UP, KeyEvent.KEYCODE_LEFT_BRACKET ) ) );
		assertEquals( RIGHT, mView.mButtons );
		assertTrue( activity.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_UP, KeyEvent.KEYCODE_RIGHT_BRACKET ) ) );
		// An unmapped key such as space is reported as not handled and changes no bits.
		assertFalse( activity.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE ) ) );
		assertEquals( 0, mView.mButtons );
	}

	@Test
	public void tiltReachesTheGame()
	{
		// A y reading of 4.905 is expected to come out as a tilt of 0.5 in mTilt.
		mGame.mSensors.sendSensorEventToListeners( SensorEventBuilder.newBuilder()
				.setSensor( mGame.mAccelerometer ).setValues( new float[] { 0, 4.905f, 0 } ).setTimestamp( 1 ).build() );
		assertEquals( 0.5f, mView.mTilt, 0.001f );
		idleMainLooper( 17, MILLISECONDS );
		// Entry 4 follows setApkPath, CreateGame, InputInit and GameResume, so it is the first
		// loop after 17 ms. Buttons print as two hex digits and tilt with two decimals.
		assertEquals( "GameLoop buttons=0x00 tilt=0.50", DesertBusActivityTest.logs().get( 4 ) );
	}

	@Test
	public void rendererSetsTheViewportAndHandsEachFrameToTheGame()
	{
		List<String> calls = new ArrayList<>();
		// A dynamic proxy implements GL10, records each call's name and arguments and returns
		// null, so the renderer runs without a GL context.
		GL10 gl = (GL10) Proxy.newProxyInstance( GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				( proxy, method, args ) ->
				{
					calls.add( method.getName() + Arrays.toString( args ) );
					return null;
				} );
		mView.mRenderer.onSurfaceChanged( gl, 800, 480 );
		// The viewport must cover the whole 800x480 surface, and onSurfaceChanged must make no
		// other GL call.
		assertEquals( List.of( "glViewport[0, 0, 800, 480]" ), calls );
		mView.mRenderer.onDrawFrame( gl );
		mView.mRenderer.onDrawFrame( gl );
		// Each onDrawFrame is expected to log exactly one GameRender line.
		assertEquals( 2, Collections.frequency( DesertBusActivityTest.logs(), "GameRender" ) );
	}
}
