/*
 * Launches DesertBusActivity under Robolectric with a fake accelerometer and checks its lifecycle
 * through the lines the native game logs under the DesertBusLog tag. launch builds the activity
 * with setup, which runs create, start and resume, and then keeps the content view. logs and
 * gameLoops read the shadow log, so each test can count calls such as GameLoop while it advances
 * the main looper's clock. DesertBusViewTest reuses launch, view, logs and the sensor fields.
 */
package com.eldezo.DesertBus;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.ViewGroup;

@RunWith( RobolectricTestRunner.class )
public class DesertBusActivityTest
{
	ActivityController<DesertBusActivity> mController;
	ShadowSensorManager mSensors;
	/**
	 * Added to the sensor manager in launch before the activity is built, so the listener checks
	 * can match this same sensor object.
	 */
	Sensor mAccelerometer = ShadowSensor.newInstance( Sensor.TYPE_ACCELEROMETER );
	Object mContent;

	@Before
	public void launch()
	{
		// The device has an accelerometer.
		mSensors = shadowOf( (SensorManager) RuntimeEnvironment.getApplication().getSystemService( Context.SENSOR_SERVICE ) );
		mSensors.addSensor( mAccelerometer );
		mController = Robolectric.buildActivity( DesertBusActivity.class ).setup();
		// The first child of the content frame is the view given to setContentView. It is kept as
		// Object so the instanceof check in the first test means something before view() casts it.
		mContent = ( (ViewGroup) mController.get().findViewById( android.R.id.content ) ).getChildAt( 0 );
	}

	DesertBusView view()
	{
		return (DesertBusView) mContent;
	}

	/** The lines that the native game logged since the app started. */
	static List<String> logs()
	{
		List<String> lines = new ArrayList<>();
		for ( ShadowLog.LogItem item : ShadowLog.getLogsForTag( "DesertBusLog" ) )
		{
			lines.add( item.msg );
		}
		return lines;
	}

	static int gameLoops()
	{
		int count = 0;
		for ( String line : logs() )
		{
			// Only lines that start with "GameLoop " count, so lines such as GameResume or
			// GameRender are left out.
			count += line.startsWith( "GameLoop " ) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void launchShowsTheViewAndCreatesAndResumesTheGame()
	{
		assertTrue( mContent instanceof DesertBusView );
		// Entry 0 is the setApkPath line checked by DBApplicationTest, so entries 1 to 3 give the
		// order of the game calls made during launch.
		assertEquals( List.of( "CreateGame", "InputInit", "GameResume" ), logs().subList( 1, 4 ) );
		assertTrue( mSensors.hasListener( view(), mAccelerometer ) );
	}

	@Test
	public void loopRunsAboutEvery17Milliseconds()
	{
		// Advancing 170 ms of looper time at one loop per 17 ms gives 170 / 17 = 10 GameLoop
		// lines.
		idleMainLooper( 170, MILLISECONDS );
		assertEquals( 10, gameLoops() );
	}

	@Test
	public void pauseStopsTheGameTheLoopAndTheListener()
	{
		// Two loop periods run first, so a nonzero count is frozen before the pause.
		idleMainLooper( 34, MILLISECONDS );
		int loops = gameLoops();
		mController.pause();
		assertTrue( logs().contains( "GamePause" ) );
		// A whole further second of looper time after the pause must add no loops.
		idleMainLooper( 1000, MILLISECONDS );
		assertEquals( loops, gameLoops() );
		// hasListener without a sensor argument checks for any registration by the view.
		assertFalse( mSensors.hasListener( view() ) );
	}

	@Test
	public void resumeAfterPauseStartsItAllAgain()
	{
		mController.pause();
		// Clearing the log leaves only what resume logs, and CreateGame is absent because the
		// activity is not recreated.
		ShadowLog.clear();
		mController.resume();
		assertEquals( List.of( "InputInit", "GameResume" ), logs() );
		assertTrue( mSensors.hasListener( view(), mAccelerometer ) );
		idleMainLooper( 170, MILLISECONDS );
		// At least 9 of a possible 10 loops in 170 ms are required, a looser bound than the exact
		// count in the launch test.
		assertTrue( gameLoops() >= 9 );
	}
}
