package com.eldezo.DesertBus;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher activity: shows the game's view and passes the lifecycle on to it.
 */
public class DesertBusActivity extends Activity
{
	private DesertBusView mView;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		mView = new DesertBusView( this );
		setContentView( mView );
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		mView.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mView.onResume();
	}
}
