// Stand-in for the Rokon 2D engine: pauses and resumes the game loop while a dialog is up.
package com.stickycoding.rokon;

public final class h
{
	static boolean paused;

	public static void a()
	{
		paused = true;
		if (RokonActivity.g() != null)
		{
			RokonActivity.g().k();
		}
	}

	public static void b()
	{
		paused = false;
		if (RokonActivity.g() != null)
		{
			RokonActivity.g().l();
		}
	}
}
