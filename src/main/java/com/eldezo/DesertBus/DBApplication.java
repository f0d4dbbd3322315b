/*
 * Passes the installed APK's file path to native code when the application starts; the static
 * block loads the "desertbus" library first, so the native method is bound by then.
 */
package com.eldezo.DesertBus;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class DBApplication extends Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		PackageManager packMgmr = getPackageManager();
		ApplicationInfo appInfo = null;
		try
		{
			appInfo = packMgmr.getApplicationInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e)
		{
		}
		setApkPath(appInfo.sourceDir);
	}

	private native void setApkPath(String apkPath);
	
	static
	{
		// Loading here, at class initialization, makes setApkPath callable before onCreate runs.
		System.loadLibrary("desertbus");
	}
}
