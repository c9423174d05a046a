/*
 * Covers start-up. The splash screen hands over to the game activity after about two seconds
 * unless back is pressed. The game activity sizes the play area from the screen, loads a texture
 * set whose piece width depends on the screen, opens the menu and creates a license checker.
 * Screen sizes come from Robolectric qualifiers on each test.
 */
package com.rentezo.hextacy.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.rentezo.hextacy.full.dialog.GameMenu;
import com.rentezo.hextacy.full.scene.Textures;
import com.stickycoding.rokon.RokonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	private static Intent afterSplash(boolean back) throws InterruptedException
	{
		// Builds its own splash each call, so the two runs in the first test do not share state.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		if (back)
		{
			// A full back press, down and then up, cancels the handover; the splash still finishes
			// but starts nothing.
			splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
		// Sleeps 2.3 s of real time, just past the two-second handover, and then runs the pending
		// main-thread work so the handover can fire.
		Thread.sleep(2300);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void splashStartsTheGameAfterTwoSecondsUnlessBackIsPressed() throws Exception
	{
		assertEquals(HextacyActivity.class.getName(), afterSplash(false).getComponent().getClassName());
		assertNull(afterSplash(true));
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void startSizesTheGameAndShowsTheMenu()
	{
		HextacyActivity activity = Robolectric.buildActivity(HextacyActivity.class).setup().get();
		// On a 480x800 screen the play area is 480 by 800, piece textures are 48 wide and the menu
		// is the first scene.
		assertEquals(480f, RokonActivity.b(), 0.01f);
		assertEquals(800f, RokonActivity.c(), 0.01f);
		assertEquals(48, Textures.piece1.g());
		assertTrue(RokonActivity.g() instanceof GameMenu);
		assertNotNull(activity.licenseChecker);
	}

	@Test
	@Config(qualifiers = "w240dp-h320dp")
	public void smallScreensUseLowTexturesAndCentreTheBoard()
	{
		HextacyActivity activity = Robolectric.buildActivity(HextacyActivity.class).setup().get();
		// On 240x320 the height comes out as 360, the board is shifted 15 to centre it, and piece
		// textures are 24 wide, half the 48 above.
		assertEquals(360f, RokonActivity.c(), 0.01f);
		assertEquals(15, activity.offsetX);
		assertEquals(24, Textures.piece1.g());
	}
}
