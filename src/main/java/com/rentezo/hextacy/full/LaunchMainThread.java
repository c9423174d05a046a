/*
 * Run on the splash activity's UI thread by SplashLoadThread, it opens HextacyActivity, finishes
 * the splash screen and replaces the default transition with fade animations.
 */
package com.rentezo.hextacy.full;

import android.content.Intent;

//------------------------------------------------------------------------------
//      LaunchMainThread
//------------------------------------------------------------------------------
final class LaunchMainThread extends Thread
//------------------------------------------------------------------------------
{
	private SplashActivity activity;
	
	LaunchMainThread(SplashActivity instance)
	{
		activity = instance;
	}
	
	@Override
	public final void run()
	{
    	//Load the main activity.
    	Intent main = new Intent(activity, HextacyActivity.class);
    	activity.startActivity(main);
    	// Finishing removes the splash activity from the back stack, so leaving the game does not
    	// return to it.
    	activity.finish();
    	
    	//Override the default app fading setting.
    	activity.overridePendingTransition(R.anim.activityfadein, R.anim.activityfadeout);
	}
	
}
