// Stand-in for the Rokon 2D engine: the display metrics of the device.
package com.stickycoding.rokon.a;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class a
{
	private static DisplayMetrics metrics;

	public static void a(Activity activity)
	{
		metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}

	public static float b()
	{
		return metrics.widthPixels;
	}

	public static float c()
	{
		return metrics.heightPixels;
	}
}
