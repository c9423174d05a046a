/*
 * Common base for game scenes. It draws three background images and a full-screen overlay, turns
 * the engine's touch callbacks into onFingerDown, onFingerDrag and onFingerUp hooks, and tracks
 * overlay fades. A lift does not call onFingerUp at once: it sets waiting and starts a
 * DelayedCheckThread, which calls checkLift after about 50 ms. A touch arriving first is handled
 * as a drag of the same gesture. j() checks the overlay's p() each time it runs and, when a fade
 * ends, opens the menu or the game over dialog.
 */
package com.rentezo.hextacy.full.scene;

import android.os.SystemClock;

import com.rentezo.hextacy.full.HextacyActivity;
import com.rentezo.hextacy.full.data.GameSettings;
import com.rentezo.hextacy.full.data.ResourceManager;
import com.stickycoding.rokon.RokonActivity;
import com.stickycoding.rokon.ad;
import com.stickycoding.rokon.bd;
import com.stickycoding.rokon.bj;
import com.stickycoding.rokon.w;

import java.util.ArrayList;

public class BaseScene extends bd {
	
	public BaseScene(HextacyActivity activity, ResourceManager sounds) {
		super(4, 64);
		
		bj image;

		this.activity = activity;
		this.sounds = sounds;
		
		if (GameSettings.isSubtleEnabled(activity)) {
			leftAligned = true;
			rightAligned = false;
		} else if (GameSettings.isDistinctEnabled(activity)) {
			leftAligned = false;
			rightAligned = true;
		} else {
			leftAligned = false;
			rightAligned = false;
		}

		ready = false;
		
		scaleFactor = activity.getScale();
		image = new bj(activity.offsetX, 0, Textures.backgroundLeft.g(), Textures.backgroundLeft.h());
		image.a(Textures.backgroundLeft);
		a(0, image);

		// Offsets are divided by scaleFactor; for example, with scale 2 the right image starts 216
		// units past offsetX.
		image = new bj(432 / scaleFactor + activity.offsetX, 0, Textures.backgroundRight.g(), Textures.backgroundRight.h());
		image.a(Textures.backgroundRight);
		a(0, image);

		image = new bj(48 / scaleFactor + activity.offsetX, 540 / scaleFactor, Textures.backgroundBottom.g(), Textures.backgroundBottom.h());
		image.a(Textures.backgroundBottom);
		a(0, image);

		overlay = new ad(0, 0, RokonActivity.b(), RokonActivity.c());
		overlay.a(0, 0, 0);
		a(3, overlay);
	}

	/**
	 * Only the thread from the latest lift may act, because an older thread finds pendingThread
	 * replaced and does nothing. If the finger is down again, onFingerUp is skipped, and waiting
	 * is cleared either way.
	 */
	static void checkLift(BaseScene scene, Thread thread) {
		synchronized (scene) {
			if (thread == scene.pendingThread) {
				if (!scene.fingerDown) {
					/*
					 * Last finger is up, let the scene handle it
					 */
					scene.onFingerUp();
				}
				scene.setWaiting(false);
			}
		}
	}

	private boolean fadingIn = false;
	private boolean fadingOut = false;
	private boolean hiding = false;

	private ArrayList itemsA = new ArrayList();
	private ArrayList itemsB = new ArrayList();
	private ArrayList itemsC = new ArrayList();

	boolean fingerDown = false;
	private int fingerId = -1;
	private float touchX;
	private float touchY;
	Thread pendingThread;

	private boolean waiting = false;
	private void setWaiting(boolean waiting) {
		synchronized (this) {
			this.waiting = waiting;
		}
	}
	private boolean isWaiting() {
		synchronized (this) {
			return waiting;
		}
	}


	protected final HextacyActivity activity;
	protected ResourceManager sounds;
	protected BoardLayer layer;
	protected boolean ready;
	protected boolean leftAligned = false;
	protected boolean rightAligned = false;

	protected int score;
	public final int getScore() {
		return score;
	}
	protected int level;
	protected float scaleFactor;


	protected void onFingerDown(float x, float y) {
	}

	/**
	 * Only the first finger is tracked, and other ids are ignored until it lifts. Synchronized on
	 * the scene like checkLift, so the two never interleave.
	 */
	@Override
	public final synchronized void a(float x, float y,int id) {
		if (!fingerDown) {
			fingerDown = true;
			fingerId = id;
			touchX = x;
			touchY = y;
			w.b("Finger down: " + SystemClock.uptimeMillis());
			// A touch during the wait after a lift continues the old gesture, so onFingerDrag runs
			// instead of onFingerDown.
			if (isWaiting()) {
				setWaiting(false);
				/*
				 * An event exists for this finger
				 */
				onFingerDrag(x, y);
			} else {
				/*
				 * New event
				 */
				onFingerDown(x, y);
			}
		}
	}

	protected final void addAllItems(SpriteLayer layer) {
		ArrayList a = layer.getSprites();
		for (int i = 0; i < a.size(); i++) {
			a(1, (ad) a.get(i));
		}
	}
	
	protected String title;
	public final String getTitle() {
		return title;
	}

	protected void onFingerDrag(float x, float y) {
	}

	@Override
	public final void b(float x, float y, int id) {
		if (id == fingerId) {
			touchX = x;
			touchY = y;
			onFingerDrag(x, y);
		}
	}

	@Override
	public final void c(float x, float y, int id) {
		// Only the tracked finger ends the gesture, and its up event starts the delayed check.
		if (id == fingerId) {
			touchX = x;
			touchY = y;

			w.b("Finger up: " + SystemClock.uptimeMillis());
			fingerDown = false;
			setWaiting(true);

			// Replacing pendingThread makes any earlier check thread that is still sleeping do
			// nothing.
			pendingThread = new DelayedCheckThread(this);
			pendingThread.start();
		}
	}

	/**
	 * Each flag is cleared once the overlay reaches its target, so the menu or dialog opens only
	 * once per fade.
	 */
	@Override
	public void j() {
		if (fadingIn) {
			if (overlay.p() == 1) {
				fadingIn = false;
				activity.showMenu();
			}
		} else if (fadingOut) {
			if (overlay.p() == 1) {
				fadingOut = false;
				activity.showGameOverDialog();
			}
		} else if (hiding) {
			if (overlay.p() == 0) {
				hiding = false;
			}
		}
	}

	@Override
	public final void k() {
	}

	@Override
	public final void l() {
	}
	
	public final boolean isBusy() {
		return (fadingIn || fadingOut || hiding);
	}

	private ad overlay;

	public final void fadeOutOverlay() {
		overlay.d(1);
		overlay.a(0, 500);
		// hiding keeps isBusy true until j() sees p() reach 0.
		hiding = true;
	}

	public final void fadeInFromLeft() {
		// If p() is already 1 no new fade starts, and j() acts on its next call.
		if (overlay.p() != 1) {
			overlay.d(0);
			overlay.a(1, 500);
		}
		fadingIn = true;
	}

	public final void fadeInFromRight() {
		if (overlay.p() != 1) {
			overlay.d(0);
			overlay.a(1, 500);
		}
		fadingOut = true;
	}

	protected void onFingerUp() {
	}

	/**
	 * layer is never assigned here, so a subclass must set it before reset runs. hiding is left as
	 * it is.
	 */
	public void reset() {
		score = 0;
		level = 1;
		layer.clear();
		
		ready = false;
		fadingIn = fadingOut = false;
	}

	protected final void markReady() {
		ready = true;
		
		// check is called only when one of the two alignment flags set in the constructor is on.
		if (leftAligned || rightAligned) {
			activity.licenseChecker.check();
		}
	}
}
