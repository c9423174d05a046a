// Stand-in for the Rokon 2D engine: a drawable rectangle with alpha, colour, fades and moves.
package com.stickycoding.rokon;

import android.os.SystemClock;

public class ad implements au
{
	public float K, L, n, o;
	public boolean J, k;
	public float r = 1, g = 1, b = 1;
	private float alpha = 1, fadeFrom, fadeTo, moveFromX, moveFromY, moveToX, moveToY;
	private long fadeStart, fadeTime, moveStart, moveTime;

	public ad(float x, float y, float width, float height)
	{
		K = x;
		L = y;
		n = width;
		o = height;
	}

	public final float p()
	{
		return alpha;
	}

	public void d(float value)
	{
		alpha = value;
		J = false;
	}

	public void a(float value, int ms)
	{
		fadeFrom = alpha;
		fadeTo = value;
		fadeStart = SystemClock.uptimeMillis();
		fadeTime = ms;
		J = true;
	}

	public final void a(float red, float green, float blue)
	{
		r = red;
		g = green;
		b = blue;
	}

	final void move(float x, float y, long ms)
	{
		moveFromX = K;
		moveFromY = L;
		moveToX = x;
		moveToY = y;
		moveStart = SystemClock.uptimeMillis();
		moveTime = ms;
		k = true;
	}

	/** Advances the running fade and move, linear over their duration. */
	public void update(long now)
	{
		if (J)
		{
			float t = fadeTime <= 0 ? 1 : Math.min(1, (now - fadeStart) / (float) fadeTime);
			alpha = fadeFrom + (fadeTo - fadeFrom) * t;
			J = t < 1;
		}
		if (k)
		{
			float t = moveTime <= 0 ? 1 : Math.min(1, (now - moveStart) / (float) moveTime);
			K = moveFromX + (moveToX - moveFromX) * t;
			L = moveFromY + (moveToY - moveFromY) * t;
			k = t < 1;
		}
	}
}
