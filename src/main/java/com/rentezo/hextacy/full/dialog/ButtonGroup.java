/*
 * Tracks a set of DimmableSprite buttons and which one a touch is over. press and drag pick the
 * first listed item whose p() is not zero and whose box, widened by margin / scale, contains the
 * point, then call highlight on it. releaseSelected hands back that item's b() value and clears
 * the selection, or returns -1 if nothing was selected. show, hide and setAlpha apply the same
 * call to every item.
 */
package com.rentezo.hextacy.full.dialog;

import com.stickycoding.rokon.bd;

import java.util.ArrayList;
import java.util.Iterator;

public class ButtonGroup {

	/**
	 * Order matters: findItemAt returns the first hit in insertion order, and isFirstVisible reads
	 * index 0.
	 */
	protected ArrayList items = new ArrayList();
	private DimmableSprite selected;
	protected float scale;
	protected int margin = 0;

	public ButtonGroup(float scale) {
		this.scale = scale;
	}

	/*
	 * Hit test with a margin of margin / scale around the item
	 */
	private boolean isHit(DimmableSprite s, int xCoordinate,
			int yCoordinate) {
		int posX = (int) s.d();
		int posY = (int) s.e();
		int sizeX = (int) s.w();
		int sizeY = (int) s.x();

		// Float division since scale is a float, e.g. margin 3 and scale 2 give a
		// margin of 1.5. Strict comparisons make an exact edge a miss.
		return ((xCoordinate) > (posX - margin / scale)
				&& xCoordinate < (posX + sizeX + margin / scale)
				&& yCoordinate > (posY - margin / scale) && yCoordinate < (posY
				+ sizeY + margin / scale));
	}

	/**
	 * Returns null when no item qualifies, including when items is empty.
	 */
	private DimmableSprite findItemAt(int xCoordinate, int yCoordinate) {
		DimmableSprite ret = null;
		for (Iterator iter = items.iterator(); iter.hasNext();) {
			DimmableSprite s = (DimmableSprite) iter.next();
			if (s.p() != 0) {
				if (isHit(s, xCoordinate, yCoordinate)) {
					ret = s;
					break;
				}
			}
		}
		return ret;
	}

	/**
	 * The coordinates are unused. The result comes from whatever the last press or drag selected,
	 * so a release away from the button still returns its b() unless a drag moved off it first.
	 */
	public int releaseSelected(int xCoordinate, int yCoordinate) {
		if (selected == null) {
			return -1;
		}

		selected.a(1f, 1f, 1f);
		int ret = selected.b();
		selected = null;
		return ret;
	}

	public void setAlpha(float alpha) {
		for (Iterator iter = items.iterator(); iter.hasNext();) {
			DimmableSprite s = (DimmableSprite) iter.next();
			s.d(alpha);
		}
	}

	public void addItem(DimmableSprite item) {
		items.add(item);
	}

	public void addToScene(bd scene) {
		for (Iterator iter = items.iterator(); iter.hasNext();) {
			DimmableSprite s = (DimmableSprite) iter.next();
			scene.a(0, s);
		}
	}

	public final void press(int xCoordinate, int yCoordinate) {
		if (selected != null) {
			selected.a(1f, 1f, 1f);
		}
		selected = findItemAt(xCoordinate, yCoordinate);
		if (selected != null) {
			selected.highlight();
		}
	}

	public final void drag(int xCoordinate, int yCoordinate) {
		if (selected == null) {
			selected = findItemAt(xCoordinate, yCoordinate);
			if (selected != null) {
				selected.highlight();
			}
		} else if (!isHit(selected, xCoordinate, yCoordinate)) {
			// The finger has left the selected item, so it gets a(1f, 1f, 1f) and the item under
			// the new point, if any, takes over.
			selected.a(1f, 1f, 1f);
			selected = findItemAt(xCoordinate, yCoordinate);
			if (selected != null) {
				selected.highlight();
			}
		}
	}

	public void show() {
		for (Iterator iter = items.iterator(); iter.hasNext();) {
			DimmableSprite s = (DimmableSprite) iter.next();
			s.a(1f, 500);
		}
	}
	
	public void hide() {
		for (Iterator iter = items.iterator(); iter.hasNext();) {
			DimmableSprite s = (DimmableSprite) iter.next();
			s.a(0f, 500);
		}
	}
	
	/**
	 * Returns false for an empty group instead of failing on get(0).
	 */
	public final boolean isFirstVisible() {
		return (items.size() == 0 ? false : ((DimmableSprite) items.get(0)).c());
	}

}
