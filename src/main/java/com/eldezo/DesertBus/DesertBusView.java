package com.eldezo.DesertBus;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Turns touches and bracket keys into mButtons bits and accelerometer tilt into mTilt for the
 * native game, which a timer drives.
 */
class DesertBusView extends GLSurfaceView implements SensorEventListener
{
	private static final String TAG = "DesertBusLog";

	private final SensorManager mSensorManager;
	private final Sensor mOrientation;

	protected DBRenderer mRenderer;

	/**
	 * Accelerometer reading; used as steering on the Android devices.
	 * */
	protected float mTilt;

	/**
	 *  Button bitmap; individual buttons as per below.
	 */
	protected int mButtons;
	private static final int BUTTON_UP = 0x01;
	private static final int BUTTON_DOWN = 0x02;
	private static final int BUTTON_LEFT = 0x04;
	private static final int BUTTON_RIGHT = 0x08;
	private static final int BUTTON_ACCEL = 0x10;
	private static final int BUTTON_BRAKE = 0x20;
	private static final int BUTTON_HORN = 0x40;
	private static final int BUTTON_DOOR_HANDLE = 0x80;

	/**
	 * Reposts itself every 17 ms, about 59 calls a second, until onPause removes it.
	 */
	Runnable mTimer = new Runnable()
	{
		public void run()
		{
			GameLoop();
			postDelayed( this, 17 );
		}
	};

	/**
	 * Native methods - implemented in C/C++
	 * */

	/**
	 * Create and prepare game, do not start updating it.
	 * */
	public native void CreateGame();

	/**
	 * Reload visual & input resources.
	 * */
	public native void InputInit();

	/**
	 * Let the game resume updating its logic.
	 * */
	public native void GameResume();

	/**
	 * GameLoop is called once per frame.
	 * */
	public native void GameLoop();

	/**
	 * GamePause is called when the OS decides to pause the game.
	 * */
	public native void GamePause();

	public DesertBusView(Context context)
	{
		super(context);

		// Get a reference to the sensor manager
		mSensorManager = (SensorManager) context.getSystemService( Context.SENSOR_SERVICE );
		mOrientation = mSensorManager.getDefaultSensor( Sensor.TYPE_ACCELEROMETER );

		CreateGame();

		setFocusableInTouchMode( true );

		mRenderer = new DBRenderer( context );
		setRenderer( mRenderer );

		// 129 entries so the largest button bit, BUTTON_DOOR_HANDLE (0x80 = 128), is a valid
		// index.
		touchIds = new int[129];
		for ( int i = 0; i < 129; ++i )
		{
			touchIds[i] = -1;
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		InputInit();
		GameResume();

		/** Store orientation value from accelerometer */
		mSensorManager.registerListener( this, mOrientation,
				SensorManager.SENSOR_DELAY_GAME );

		// Paired with removeCallbacks in onPause.
		postDelayed( mTimer, 17 );
	}

	@Override
	public void onPause()
	{
		super.onPause();

		GamePause();
		removeCallbacks( mTimer );
		mSensorManager.unregisterListener( this );
	}

	public void onAccuracyChanged( Sensor sensor, int accuracy )
	{
	}

	public void onSensorChanged( SensorEvent event )
	{
		// Scales y-axis acceleration by standard gravity: 9.81 m/s² gives 1.0, 4.9 gives about
		// 0.5.
		mTilt = event.values[1] / SensorManager.GRAVITY_EARTH;
	}

	/**
	 * Check if a press event falls within a rectangle
	 * 
	 * @return true if the finger press event is in the rect
	 * 
	 *         TODO: Right now this assumes that the bitmaps on SDL assets are
	 *         640x480. Fix that. Use jni to call bitmap.nativeWidth() and
	 *         nativeHeight().
	 * */
	boolean CheckRect( int button, float px, float py )
	{
		Rect rect = null;

		/**
		 * Bound the area that the button must be pressed in, otherwise it will
		 * be ignored. Rect(left, top, right, bottom) in 640x480 coordinates;
		 * touch points are scaled to match.
		 * */
		switch ( button )
		{
		case BUTTON_DOOR_HANDLE:
			rect = new Rect( 419, 346, 561, 498 );
			break;
		case BUTTON_HORN:
			rect = new Rect( 26, 308, 274, 490 );
			break;
		case BUTTON_BRAKE:
		case BUTTON_ACCEL:
			rect = new Rect( 0, 0, 640, 312 );
			break;
		}
		// The cast applies to px alone: px 700.6 on a 1400-wide view gives 700 * 640 / 1400 = 320.
		if ( rect != null )
		{
			/**
			 * Return true if the touch event falls within the rect's bounds.
			 * */
			return rect.contains( (int) px * 640 / getWidth(), (int) py * 480
					/ getHeight() );
		}
		return false;
	}

	// Pointer id holding each button, indexed by the button's bit value; -1 when free.
	int[] touchIds;

	void SetId( int button, int id )
	{
		touchIds[button] = id;
	}

	int GetId( int button )
	{
		return touchIds[button];
	}

	/**
	 * This function does the logic check on if the touch event falls within the
	 * corresponding rect, and if the press event is still being held (so we
	 * don't check ACTION_POINTER_DOWN as if it were an UP event).
	 * */
	void TouchArea( int button, int id, float x, float y )
	{
		// Accel and brake share one rect. Brake is claimed only by a finger other than the accel
		// finger, so the first finger accelerates and a second brakes.
		if ( CheckRect( button, x, y ) && GetId( button ) < 0 && ( button != BUTTON_BRAKE || GetId( BUTTON_ACCEL ) != id ) )
		{
			SetId( button, id );
			mButtons |= button;
		}
	}

	/**
	 * Check if a touch up event releases a region we were pressing.
	 * */
	void UntouchArea( int button, int id )
	{
		// Only the finger that claimed the button can release it.
		if ( GetId( button ) == id )
		{
			if ( button == BUTTON_ACCEL && GetId( BUTTON_BRAKE ) >= 0 )
			{
				// Accel and brake are the same rect, and accel is claimed
				// before brake when pressing. If accel is released while
				// brake is still down, the brake finger takes over accel and
				// brake is released instead.
				int newid = GetId( BUTTON_BRAKE );
				UntouchArea( BUTTON_BRAKE, newid );
				SetId( BUTTON_ACCEL, newid );
				button = BUTTON_BRAKE;
			}
			SetId( button, -1 );
			mButtons &= ~button;
		}
	}

	/**
	 * Pass a touch event.
	 * */
	@Override
	public boolean onTouchEvent( MotionEvent event )
	{
		boolean handled = false;

		// The pointer index is packed into the action's upper bits. It is turned into an id so
		// releases match the finger that pressed.
		int pointerIndex = ( event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK ) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		int pointerId = event.getPointerId( pointerIndex );

		switch ( event.getAction() & MotionEvent.ACTION_MASK )
		{
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_DOWN:
			handled = true;

			int index = event.findPointerIndex( pointerId );
			float x = event.getX( index );
			float y = event.getY( index );
			// Order matters: trying brake first would let one finger claim both brake and accel.
			TouchArea( BUTTON_ACCEL, pointerId, x, y );
			TouchArea( BUTTON_BRAKE, pointerId, x, y );
			TouchArea( BUTTON_DOOR_HANDLE, pointerId, x, y );
			TouchArea( BUTTON_HORN, pointerId, x, y );
			// BUTTON_UP is set on any press anywhere. Below, it is cleared when any finger lifts,
			// even if others stay down.
			mButtons |= BUTTON_UP;
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
			handled = true;
			UntouchArea( BUTTON_BRAKE, pointerId );
			UntouchArea( BUTTON_ACCEL, pointerId );
			UntouchArea( BUTTON_DOOR_HANDLE, pointerId );
			UntouchArea( BUTTON_HORN, pointerId );
			mButtons &= ~BUTTON_UP;
			break;
		}
		return handled;
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		boolean handled = false;

		switch ( keyCode )
		{
		// Bracket keys steer left and right, and the bits stay set until the matching onKeyUp.
		case KeyEvent.KEYCODE_LEFT_BRACKET:
			handled = true;
			mButtons |= BUTTON_LEFT;
			break;
		case KeyEvent.KEYCODE_RIGHT_BRACKET:
			handled = true;
			mButtons |= BUTTON_RIGHT;
			break;
		}

		return handled;
	}

	@Override
	public boolean onKeyUp( int keyCode, KeyEvent event )
	{
		boolean handled = false;

		switch ( keyCode )
		{
		case KeyEvent.KEYCODE_LEFT_BRACKET:
			handled = true;
			mButtons &= ~BUTTON_LEFT;
			break;
		case KeyEvent.KEYCODE_RIGHT_BRACKET:
			handled = true;
			mButtons &= ~BUTTON_RIGHT;
			break;
		}

		return handled;
	}
}
