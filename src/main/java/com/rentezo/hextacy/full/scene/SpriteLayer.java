/*
 * Owns one untyped sprite list, and the getter returns that live list itself.
 */
package com.rentezo.hextacy.full.scene;

import java.util.ArrayList;

public class SpriteLayer {

	protected final ArrayList sprites = new ArrayList();

	public final ArrayList getSprites() {
		return sprites;
	}
}
