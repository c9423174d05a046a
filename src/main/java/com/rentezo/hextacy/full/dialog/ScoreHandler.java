/*
 * Handles progress messages from a leaderboard request. Codes 0 and 1 are only logged, and 1 also
 * prints the Exception carried in obj, while code 2 hands the response string in obj to the
 * dialog.
 */
package com.rentezo.hextacy.full.dialog;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class ScoreHandler
extends Handler
{
    private LeaderboardDialog owner;

    ScoreHandler(LeaderboardDialog dialog)
    {
        super();
        owner = dialog;
    }

    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            return;

        case 0:
            Log.d("HextacyActivity", "Starting Connection");
            return;

        case 1:
            Log.d("HextacyActivity", "Connection Error");
            ((Exception)message.obj).printStackTrace();
            return;

        case 2:
            Log.d("HextacyActivity", "Connection Succeded");
            break;
        }
        // Only case 2 breaks out of the switch and reaches this line.
        owner.showGlobalScores((String)message.obj);
    }
}
