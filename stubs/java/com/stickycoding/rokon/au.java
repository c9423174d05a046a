// Stand-in for the Rokon 2D engine: a drawable that a scene holds.
package com.stickycoding.rokon;

public interface au
{
	void update(long now);
}
