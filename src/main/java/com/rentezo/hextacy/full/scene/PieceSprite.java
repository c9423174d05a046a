/*
 * Game piece sprite whose texture follows its state and highlight flag. updateImage picks the
 * plain or highlighted texture for states 0, 1, 3, 6, 7, 9 and 10, and leaves the texture
 * unchanged for any other value. setState also marks states 9 and 10 as not movable. The locked
 * flag is only stored and read back. setCentre and the centre getters convert between a centre
 * point and K, L using half of n and o.
 */
package com.rentezo.hextacy.full.scene;

import com.stickycoding.rokon.bj;

public final class PieceSprite extends bj {

	public int state;
	public int colour;
	public int pieceType;

	private int maxDistance = 200;
	
	private boolean highlighted = false;
	private boolean locked = false;
	private boolean movable = true;

	public PieceSprite(int state, float scaleFactor) {
		super(0.0F, 0.0F, Textures.piece1.g(), Textures.piece1.h());
		setState(state);

		// For example, a scale of 1.5 gives 300; dropTo multiplies the drop time by this value.
		maxDistance = (int) (200 * scaleFactor);
	}

	private void updateImage() {
		switch (state) {
		case 0:
			if (highlighted) {
				a(Textures.piece0Highlighted);
			} else {
				a(Textures.piece0);
			}
			break;
		case 3:
			if (highlighted) {
				a(Textures.piece3Highlighted);
			} else {
				a(Textures.piece3);
			}
			break;
		case 7:
			if (highlighted) {
				a(Textures.piece7Highlighted);
			} else {
				a(Textures.piece7);
			}
			break;
		case 6:
			if (highlighted) {
				a(Textures.piece6Highlighted);
			} else {
				a(Textures.piece6);
			}
			break;
		case 1:
			if (highlighted) {
				a(Textures.piece1Highlighted);
			} else {
				a(Textures.piece1);
			}
			break;
		case 9:
			if (highlighted) {
				a(Textures.piece9Highlighted);
			} else {
				a(Textures.piece9);
			}
			break;
		case 10:
			if (highlighted) {
				a(Textures.piece10Highlighted);
			} else {
				a(Textures.piece10);
			}
			break;
		}
	}

	public final void setCentre(float x, float y) {
		K = x - this.n * 0.5f;
		this.L = y - this.o * 0.5f;
	}

	public final void setState(int value) {
		state = value;
		// Pieces in states 9 and 10 cannot be moved
		if (state == 9 || state == 10) {
			this.movable = false;
		} else {
			this.movable = true;
		}
		updateImage();
	}

	public final void setHighlighted(boolean value) {
		highlighted = value;
		updateImage();
	}
	
	public final boolean isActive() {
		return J;
	}
	
	@Override
	public final boolean a_() {
		return this.k;
	}
	
	public final void setLocked(boolean value) {
		this.locked = value;
	}

	public final void dropTo(float y) {
		float newY = y - this.o * 0.5f;
		// Time grows with the square root of the fall. A fall of 400 gives sqrt(4) = 2, which
		// times 200 is 400. A newY above L makes the root NaN, which casts to 0.
		int time = (int) (Math.sqrt((newY - this.L) / 100) * maxDistance);
		a(K, newY, time, 2);
	}

	public final boolean isMovable() {
		return movable;
	}

	public final boolean isLocked() {
		return locked;
	}

	public final float getCentreX() {
		return K + this.n * 0.5f;
	}

	public final float getCentreY() {
		return L + this.o * 0.5f;
	}
	
}
