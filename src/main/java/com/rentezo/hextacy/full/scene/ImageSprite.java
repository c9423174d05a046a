/*
 * Sprite sized by its texture's g() and h(), with K then set to x minus half of n.
 */
package com.rentezo.hextacy.full.scene;

import com.stickycoding.rokon.at;
import com.stickycoding.rokon.bj;

public final class ImageSprite extends bj {

	public ImageSprite(float x, float y, at texture) {
		super(x, y, texture.g(), texture.h());
		a(texture);
		K = x - this.n * 0.5f;
	}
	
}
