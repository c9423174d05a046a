/*
 * Requests a new online user id by posting an empty parameter list to the scores service; an
 * OnlineIdHandler receives the post's status messages and stores the returned id.
 */
package com.rentezo.hextacy.full;

import android.os.Handler;

import com.rentezo.hextacy.full.net.HttpPostTask;

import java.util.ArrayList;

//------------------------------------------------------------------------------
//      GenerateUserIdThread
//------------------------------------------------------------------------------
final class GenerateUserIdThread extends Thread
//------------------------------------------------------------------------------
{
	private HextacyActivity activity;
	
	GenerateUserIdThread(HextacyActivity instance)
	{
		activity = instance;
	}
	
	@Override
	public final void run()
	{
		ArrayList params = new ArrayList();
		
		Handler sendTaskHandler = new OnlineIdHandler(activity);
		// The handler is made first, so the task can report its connect, failure and success
		// messages back through it.
		HttpPostTask task = new HttpPostTask(sendTaskHandler);
		
		task.post("http://www.scores.example/android/generate_user_id.php", params, true);
	}
	
}
