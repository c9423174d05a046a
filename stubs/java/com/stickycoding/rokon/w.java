// Stand-in for the Rokon 2D engine: debug log.
package com.stickycoding.rokon;

import android.util.Log;

public final class w
{
	public static void b(String message)
	{
		Log.d("Rokon", message);
	}
}
