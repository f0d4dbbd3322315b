/*
 * Checks, under Robolectric, that the app's application object is a DBApplication and that the
 * first line logged under the DesertBusLog tag hands the installed package's path to the game.
 */
package com.eldezo.DesertBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith( RobolectricTestRunner.class )
public class DBApplicationTest
{
	@Test
	public void startHandsTheApkPathToTheGame()
	{
		assertTrue( RuntimeEnvironment.getApplication() instanceof DBApplication );
		String sourceDir = RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir;
		assertEquals( "setApkPath " + sourceDir, ShadowLog.getLogsForTag( "DesertBusLog" ).get( 0 ).msg );
		// The logged path must also name a file that exists.
		assertTrue( new File( sourceDir ).isFile() );
	}
}
