// Stand-in for the Rokon 2D engine: a scene of drawable layers with touch and frame hooks.
package com.stickycoding.rokon;

import java.util.ArrayList;

public class bd
{
	final ArrayList<ad>[] layers;

	@SuppressWarnings("unchecked")
	public bd(int layerCount, int perLayer)
	{
		layers = new ArrayList[layerCount];
		for (int i = 0; i < layerCount; i++)
		{
			layers[i] = new ArrayList<ad>(perLayer);
		}
	}

	public final synchronized void a(int layer, ad drawable)
	{
		layers[layer].add(drawable);
	}

	public final synchronized void a(au drawable)
	{
		for (ArrayList<ad> layer : layers)
		{
			layer.remove(drawable);
		}
	}

	/** The layers are copied under the lock, since a touch handler may change them on another thread. */
	final void update(long now)
	{
		ArrayList<ad> drawables = new ArrayList<ad>();
		synchronized (this)
		{
			for (ArrayList<ad> layer : layers)
			{
				drawables.addAll(layer);
			}
		}
		for (ad drawable : drawables)
		{
			drawable.update(now);
		}
		j();
	}

	/** Finger down, move and up, in game units. */
	public void a(float x, float y, int pointerId)
	{
	}

	public void b(float x, float y, int pointerId)
	{
	}

	public void c(float x, float y, int pointerId)
	{
	}

	/** Called every frame after the drawables have been advanced. */
	public void j()
	{
	}

	/** The game loop is paused. */
	public void k()
	{
	}

	/** The game loop is resumed. */
	public void l()
	{
	}
}
