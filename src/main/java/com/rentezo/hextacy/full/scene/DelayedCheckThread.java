/*
 * Sleeps about 50 ms, then hands itself to BaseScene.checkLift, which acts only if this is still
 * the scene's pending thread.
 */
package com.rentezo.hextacy.full.scene;

final class DelayedCheckThread extends Thread {

	DelayedCheckThread(BaseScene owner) {
		this.scene = owner;
	}

	private BaseScene scene;

	@Override
	public final void run() {
		try {
			Thread.sleep(50); // Wait 50 ms for further events
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
		BaseScene.checkLift(scene, this);
	}
}
