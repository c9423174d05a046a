package com.rentezo.hextacy.full;

//------------------------------------------------------------------------------
//      SplashLoadThread
//------------------------------------------------------------------------------
final class SplashLoadThread extends Thread
//------------------------------------------------------------------------------
{
	private SplashActivity activity;
	
	SplashLoadThread(SplashActivity instance)
	{
		activity = instance;
	}
	
	@Override
	public final void run()
	{
		try
		{
			// Fixed 2-second splash; an interrupt only cuts the wait short, and the exit check
			// still runs.
			Thread.sleep(2000);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		
		//Launch the main activity on the UI thread if exit was not requested during loading.
		if (!activity.exitRequested)
		{
			activity.runOnUiThread(new LaunchMainThread(activity));
		}
	}
	
}
