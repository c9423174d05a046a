/*
 * Takes the status messages of the user-id post: codes 0 and 1 are logged, and on code 2 the
 * response text is parsed and a non-null id is saved as OnlineId in the private HextacyPreferences
 * file.
 */
package com.rentezo.hextacy.full;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.rentezo.hextacy.full.net.ResponseParser;
import com.stickycoding.rokon.w;

//------------------------------------------------------------------------------
//      OnlineIdHandler
//------------------------------------------------------------------------------
final class OnlineIdHandler extends Handler
//------------------------------------------------------------------------------
{
	private HextacyActivity activity;
	
	OnlineIdHandler(HextacyActivity instance)
	{
		activity = instance;
	}
	
    @Override
    public final void handleMessage(Message msg)
    {
        // msg.obj holds an Exception for code 1 and the response String for code 2; any other code
        // falls through and does nothing.
        switch(msg.what)
        {
            //Connecting.
            case 0:
            	Log.d("HextacyActivity", "Starting Connection");
                break;
            //Failed.
            case 1:
            	Log.d("HextacyActivity", "Connection Error");
            	((Exception) msg.obj).printStackTrace();
                break;
            //Succeeded.
            case 2:
            	Log.d("HextacyActivity", "Connection Succeded");
            	String id = ResponseParser.parseUserId((String) msg.obj);
            	
            	w.b("ONLINE ID CREATED: " + id);
                
                // A null parse result writes nothing, leaving any earlier OnlineId value in place.
                if (id != null)
                {
                	SharedPreferences settings = activity.getSharedPreferences("HextacyPreferences", Context.MODE_PRIVATE);
    				Editor editor = settings.edit();
    				
                	editor.putString("OnlineId", id);
                	// commit() writes the change to storage synchronously, on the thread that runs
                	// this handler.
                	editor.commit();
                }
            	
                break;
        }
    }
}
