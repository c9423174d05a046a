package com.rentezo.hextacy.full;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;

public class SplashActivity extends Activity
{
	/**
	 * Set by the back key and read by SplashLoadThread after its 2-second wait; when true, the
	 * main activity is not started.
	 */
	volatile boolean exitRequested = false;

	private Thread loaderThread;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        //Create the load thread.
		loaderThread = new SplashLoadThread(this);
		
		//Start the actual thread.
		loaderThread.start();
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		//Do not launch the main activity if the splash screen is cancelled.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			exitRequested = true;
		}
		// The back key still reaches the default handler, so it also closes the splash screen.
		return super.onKeyDown(keyCode, event);
	}
}
