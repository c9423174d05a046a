// Stand-in for the Rokon 2D engine: a textured sprite.
package com.stickycoding.rokon;

public class bj extends ad
{
	public at t;

	public bj(float x, float y, float width, float height)
	{
		super(x, y, width, height);
	}

	public final void a(at texture)
	{
		t = texture;
	}

	/**
	 * Both overloads ignore the easing argument, which the engine applies, so fades and moves here
	 * stay linear.
	 */
	public void a(float value, int ms, int easing)
	{
		a(value, ms);
	}

	public final void a(float x, float y, long ms, int easing)
	{
		move(x, y, ms);
	}

	public final float d()
	{
		return K;
	}

	public final float e()
	{
		return L;
	}

	public final float w()
	{
		return n;
	}

	public final float x()
	{
		return o;
	}

	public final boolean c()
	{
		return p() > 0;
	}

	public int b()
	{
		return 0;
	}

	public boolean a_()
	{
		return k;
	}
}
