/*
 * Lays out a fixed row of digit sprites, packing the value's digits into the last slots and hiding
 * the rest. setValue stores a value and redraws; setMargin takes effect at the next refresh.
 */
package com.rentezo.hextacy.full.scene;

import com.stickycoding.rokon.bj;

/**
 * Digit sprites showing a number; leading positions are blank (alpha 0). Align 1 centres the
 * shown digits on x, 2 ends them at x.
 */
public final class CounterLabel extends SpriteLayer {

	private final float x;
	private final int align;
	private float margin = 0;
	private int value = 0;

	public CounterLabel(float x, float y, int align, int digits) {
		this.x = x;
		this.align = align;
		for (int i = 0; i < digits; i++) {
			sprites.add(new bj(x, y, Textures.digits[0].g(), Textures.digits[0].h()));
		}
	}

	public final void setMargin(float margin) {
		this.margin = margin;
	}

	public final void setValue(int value) {
		this.value = value;
		refresh();
	}

	public final void refresh() {
		// Example: 5 slots, value 42, digit width 10, margin 2, align 1, x 100 give step 12, width
		// 22 and left 89. Slot 3 shows 4 at 89 and slot 4 shows 2 at 101. A value longer than the
		// slots shows only its last digits.
		String text = Integer.toString(value);
		int count = sprites.size();
		int shown = Math.min(count, text.length());
		float step = Textures.digits[0].g() + margin;
		float width = shown * step - margin;
		float left = (align == 1) ? x - width * 0.5f : x - width;
		for (int i = 0; i < count; i++) {
			bj digit = (bj) sprites.get(i);
			int pos = i - (count - shown);
			if (pos < 0) {
				digit.d(0);
			} else {
				digit.d(1);
				digit.a(Textures.digits[text.charAt(text.length() - shown + pos) - '0']);
				digit.K = left + pos * step;
			}
		}
	}
}
