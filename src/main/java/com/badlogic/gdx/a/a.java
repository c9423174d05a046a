/*
 * A mutable two-component float vector; c() and z() change K and L in place and return this same
 * instance, so calls can be chained.
 */
package com.badlogic.gdx.a;

public class a
{
	public float K;
	public float L;

	public a()
	{
	}
	
	public a(float x, float y)
	{
		this.K = x;
		this.L = y;
	}
	
	public final a c(float x, float y)
	{
		this.K = x;
		this.L = y;
		return this;
	}
	
	private static final a a_3 = new a();
	
	@Override
	public String toString()
	{
		return "[" + this.K + ":" + this.L + "]";
	}
	
	//Scales the vector to unit length unless its length is zero.
	public final a z()
	{
		float len = (float) Math.sqrt(this.K * this.K + this.L * this.L);
		// Skipping zero length avoids dividing 0 by 0, which would make both components NaN.
		if (len != 0)
		{
			this.K /= len;
			this.L /= len;
		}
		return this;
	}

}
