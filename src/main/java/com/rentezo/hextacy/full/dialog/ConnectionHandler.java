/*
 * Logs connection progress by message code: 0 is starting, 2 is success, and 1 is an error whose
 * obj must be an Exception, printed with its stack trace. Other codes are ignored.
 */
package com.rentezo.hextacy.full.dialog;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class ConnectionHandler extends Handler {
	ConnectionHandler(MainMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Log.d("HextacyActivity", "Starting Connection");
			break;
		case 2:
			Log.d("HextacyActivity", "Connection Succeded");
			break;
		case 1:
			Log.d("HextacyActivity", "Connection Error");
			((Exception) msg.obj).printStackTrace();
			break;
		}
	}

	private MainMenu menu;
}
