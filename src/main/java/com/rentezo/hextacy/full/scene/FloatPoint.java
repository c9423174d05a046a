/*
 * Mutable pair of float coordinates, both starting at zero.
 */
package com.rentezo.hextacy.full.scene;

public final class FloatPoint {

	public float x = 0;
	public float y = 0;
	
	public FloatPoint() {
	}
	
}
