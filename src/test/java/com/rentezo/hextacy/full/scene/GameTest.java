/*
 * Plays the board through the real activity and checks the game rules. Each test starts a mode,
 * waits until the opening is done, then overwrites every tile with a fixed pattern that has
 * exactly one chain and limits refills to type 7, so the outcomes are fixed. Moves are made either
 * with touch events on the view (press, drag and release on piece centres) or with direct
 * BoardLayer calls in game coordinates. Score and level are read from the digit sprites' file
 * names. Animations are advanced by idling the main looper, and some releases also need a short
 * real-time sleep.
 */
package com.rentezo.hextacy.full.scene;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.rentezo.hextacy.full.ClassicGame;
import com.rentezo.hextacy.full.HextacyActivity;
import com.rentezo.hextacy.full.data.GameSettings;
import com.rentezo.hextacy.full.data.ResourceManager;
import com.rentezo.hextacy.full.dialog.GameMenu;
import com.rentezo.hextacy.full.dialog.MainMenu;
import com.rentezo.hextacy.full.dialog.ScorePanel;
import com.stickycoding.rokon.RokonActivity;
import com.stickycoding.rokon.a.a;
import com.stickycoding.rokon.bj;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	HextacyActivity act;
	BaseScene game;
	BoardLayer board;

	// Starts a mode on a board whose only move is the chain of type 0 at column 0, rows 8-10;
	// refills deal type 7 only.
	void start(int mode) {
		act = Robolectric.buildActivity(HextacyActivity.class).setup().get();
		// Lets the menu start before switching to the game mode.
		idle(100);
		act.switchMode(mode);
		game = (BaseScene) RokonActivity.g();
		board = game.layer;
		// After 600 ms the opening has finished and the game must no longer be busy, so the board
		// can be rewritten.
		idle(600);
		assertFalse(game.isBusy());
		board.clearBoard();
		board.addPieceType(7);
		board.clear();
		int[] types = {7, 1, 3};
		// Even columns get 11 rows and odd columns 10; types cycle through {7, 1, 3} by (r + c +
		// (c + 1) / 2) % 3, so (0,0) gets 7, (0,1) gets 1 and (1,0) gets index 2, type 3, and no
		// two neighbours share a type.
		for (int c = 0; c < 8; c++)
			for (int r = 0; r < 11 - c % 2; r++)
				put(c, r, types[(r + c + (c + 1) / 2) % 3]);
		// These three type-0 pieces in column 0 form the only chain on the board.
		put(0, 8, 0); put(0, 9, 0); put(0, 10, 0);
	}

	/**
	 * Sets both the shown state and pieceType; tests that set only one make special pieces, such
	 * as state 9 with pieceType 0.
	 */
	void put(int c, int r, int type) { at(c, r).setState(type); at(c, r).pieceType = type; }
	PieceSprite at(int c, int r) { return board.getTiles()[c][r]; }
	void idle(int ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }
	/**
	 * These call the board directly in game coordinates and skip touch dispatch.
	 */
	boolean sel(PieceSprite p) { return board.selectAt((int) p.getCentreX(), (int) p.getCentreY()); }
	int drag(PieceSprite p) { return board.dragTo((int) p.getCentreX(), (int) p.getCentreY()); }

	void touch(int action, PieceSprite p) {
		// Each axis is scaled on its own, so touches land on the piece centre even when the view
		// and the game area differ in shape.
		act.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p.getCentreX() * a.b() / RokonActivity.b(),
				p.getCentreY() * a.c() / RokonActivity.c(), 0));
	}
	/**
	 * Action 0 is ACTION_DOWN and 2 is ACTION_MOVE: the first piece is pressed and the rest are
	 * dragged over.
	 */
	void press(PieceSprite... ps) { for (int i = 0; i < ps.length; i++) touch(i == 0 ? 0 : 2, ps[i]); }
	void swipe(PieceSprite... ps) throws Exception {
		press(ps);
		// Action 1 (ACTION_UP) releases on the last piece; the 150 ms real-time sleep comes before
		// the caller idles the looper.
		touch(1, ps[ps.length - 1]);
		Thread.sleep(150);
	}

	String label(String name) throws Exception {
		Field f = ClassicGame.class.getDeclaredField(name);
		f.setAccessible(true);
		String s = "";
		// Only sprites for which c() holds count, and the digit is the character 5 from the end of
		// the file name, so ".../digit7.png" gives '7'.
		for (Object o : ((CounterLabel) f.get(game)).getSprites())
			if (((bj) o).c()) s += ((bj) o).t.file.charAt(((bj) o).t.file.length() - 5);
		return s;
	}

	void levelUp(String folder) throws Exception {
		assertEquals("1", label("levelLabel"));
		// Clearing the planted chain of three scores 725 and advances from level 1 to 2 within 2
		// s.
		swipe(at(0, 8), at(0, 9), at(0, 10));
		idle(2000);
		assertEquals("725", label("scoreLabel"));
		assertEquals("2", label("levelLabel"));
		// The digit textures must have been loaded from the folder that matches the screen size.
		assertTrue(Textures.digits[0].file.startsWith("textures/" + folder));
	}

	@Test public void classic() throws Exception {
		start(0);
		PieceSprite top = at(0, 0);
		// Two pieces do not clear: after release the second piece is still there with its plain,
		// unhighlighted texture.
		swipe(at(0, 8), at(0, 9));
		idle(100);
		assertSame(Textures.piece0, at(0, 9).t);
		levelUp("md");
		// The three cleared cells let the top piece fall three rows to row 3, centred at 3 * 48 +
		// 24 = 168 before scaling.
		assertSame(top, at(0, 3));
		assertEquals((3 * 48 + 24) / act.getScale(), top.getCentreY(), 0.01);
		// At the new level the fallen piece is locked and dimmed.
		assertTrue(top.isLocked() && top.p() < 1);
		// Three pieces are dealt into the emptied cells, and the board still has a move.
		assertEquals(3, board.getBlanks().size());
		assertTrue(board.hasMoves());
		// Clearing the three new type-7 pieces right above it unlocks the locked piece and
		// restores full opacity.
		swipe(at(0, 0), at(0, 1), at(0, 2));
		idle(1000);
		assertFalse(top.isLocked());
		assertEquals(1, top.p(), 0);
		assertTrue(game.ready);
		swipe(top);
		idle(1000);
		assertTrue(ShadowDialog.getLatestDialog() instanceof MainMenu);
	}

	@Test public void hapticsAndSplashSoundFollowTheSettings() throws Exception {
		start(0);
		SoundPool pool = ReflectionHelpers.getStaticField(ResourceManager.class, "pool");
		List<?> played = ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
		swipe(at(0, 8), at(0, 9));
		assertEquals(2, played.size()); // select and drag
		// Haptics are off by default, so nothing vibrates.
		assertEquals(0, shadowOf(act.getSystemService(Vibrator.class)).getMilliseconds());
		// Sound off and subtle haptics are stored before the restart, so the new activity reads
		// them when it starts and loads no sound pool.
		act.disableSound();
		GameSettings.setSubtleEnabled(true, act);
		start(0);
		assertNull(ReflectionHelpers.getStaticField(ResourceManager.class, "pool"));
		press(at(0, 8));
		// Subtle mode vibrates 44 ms on select, the same length the options dialog samples.
		assertEquals(20 + 24, shadowOf(act.getSystemService(Vibrator.class)).getMilliseconds());
		touch(1, at(0, 8));
		Thread.sleep(150);
		levelUp("md");
		assertEquals(20 + 117, shadowOf(act.getSystemService(Vibrator.class)).getMilliseconds()); // refill
	}

	/**
	 * The same level-up on hd- and ld-sized screens; only the texture folder differs.
	 */
	@Test @Config(qualifiers = "w480dp-h720dp") public void labelsHd() throws Exception { start(0); levelUp("hd"); }
	@Test @Config(qualifiers = "w240dp-h320dp") public void labelsLd() throws Exception { start(0); levelUp("ld"); }

	@Test public void bombRangeAtLevel5() throws Exception {
		start(0);
		// Starting at level 4 makes the clear reach level 5, where a state-9 piece is dealt among
		// the refills.
		game.level = 4;
		swipe(at(0, 8), at(0, 9), at(0, 10));
		idle(2000);
		assertTrue(board.containsType(9));
		// Swiping the dealt state-9 piece removes every type-7 piece on the board.
		swipe(board.getBlanks().stream().filter(p -> p.state == 9).toArray(PieceSprite[]::new));
		idle(400);
		assertTrue(board.getPiecesOfType(7).isEmpty());
	}

	@Test public void bombRangeOnABoardWithNoMoveCountsItsMoveAndAdvancesOnce() throws Exception {
		start(0);
		put(0, 8, 3); put(0, 9, 7); put(0, 10, 1); // no chain is left
		// State 9 with pieceType 0 matches no neighbour; triggering it still counts as the move,
		// scores 725 and advances exactly one level.
		at(7, 0).setState(9);
		at(7, 0).pieceType = 0;
		swipe(at(7, 0));
		idle(2000);
		assertEquals("725", label("scoreLabel"));
		assertEquals("2", label("levelLabel"));
	}

	@Test public void pureDealsNoSpecialsAndBombThaws() throws Exception {
		start(2);
		game.level = 4;
		swipe(at(0, 8), at(0, 9), at(0, 10));
		idle(2000);
		// Pure mode deals no state-9 or state-10 pieces at level 5 but still locks tiles.
		assertFalse(board.containsType(9) || board.containsType(10));
		assertTrue(board.hasFrozenTiles());
		// The piece is unlocked first because locked pieces cannot be selected; swiping this
		// state-10 piece alone unlocks every locked tile.
		at(7, 5).setState(10);
		at(7, 5).setLocked(false);
		swipe(at(7, 5));
		assertFalse(board.hasFrozenTiles());
	}

	@Test public void restartDuringALevelChangeAndAFadeStartsAFreshGame() throws Exception {
		start(0);
		game.level = 4;
		swipe(at(0, 8), at(0, 9), at(0, 10)); // level 5 ends: its freeze and refill are pending
		// Back starts the fade to the menu; the restart must cancel both the fade and the pending
		// level change so the new game starts clean.
		act.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		act.restartGame();
		idle(2000);
		assertFalse(game.isBusy() || board.hasFrozenTiles() || board.containsType(9));
	}

	@Test public void hardcoreDragBackKeepsSelection() {
		start(1);
		// In hardcore, dragging back onto the first piece does not undo, so two pieces stay
		// selected.
		press(at(0, 8), at(0, 9), at(0, 8));
		assertEquals(2, board.getSelection().size());
	}

	@Test public void backGoesToMenuAndMenuKeyOpensPanel() {
		start(0);
		act.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		idle(700);
		assertTrue(RokonActivity.g() instanceof GameMenu);
		act.switchMode(0);
		idle(600);
		act.onKeyDown(KeyEvent.KEYCODE_MENU, null);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ScorePanel);
	}

	@Test public void chainRules() {
		start(0);
		// Around (1,4): same-type pieces at (0,5), (0,3) and (2,4), and a type-3 piece at (1,3).
		put(1, 4, 1); put(0, 5, 1); put(0, 3, 1); put(1, 3, 3); put(2, 4, 1);
		at(2, 4).setLocked(true);
		// A locked piece cannot start a chain.
		assertFalse(sel(at(2, 4)));
		assertTrue(sel(at(1, 4)));
		assertEquals(0, drag(at(0, 3))); // same type, not a neighbour
		assertEquals(0, drag(at(1, 3))); // neighbour of another type
		assertEquals(0, drag(at(2, 4))); // frozen
		assertEquals(1, drag(at(0, 5))); // odd column: neighbour at row + 1
		assertSame(Textures.piece1Highlighted, at(0, 5).t);
		assertEquals(1, drag(at(1, 4))); // back: undo
		assertEquals(1, board.getSelection().size());
		drag(at(0, 5));
		// Hardcore turns off the undo step, so dragging back returns 0 and the selection stays at
		// 2.
		board.enableHardcore();
		assertEquals(0, drag(at(1, 4)));
		assertEquals(2, board.getSelection().size());
	}

	@Test public void clearFallRefillThaw() {
		start(0);
		PieceSprite top = at(0, 0), near = at(1, 8), far = at(5, 5);
		near.setLocked(true);
		far.setLocked(true);
		ArrayList<PieceSprite> chain = new ArrayList<>(List.of(at(0, 8), at(0, 9), at(0, 10)));
		board.removePieces(chain);
		board.removePieces(chain); // a stale list: nothing is left to clear, so no move counts
		assertNull(at(0, 8));
		assertEquals(1, board.getMoveCount());
		assertTrue(board.isAnimating());
		// Clearing unlocks the locked neighbour at (1,8) but not the distant one at (5,5), so
		// locked tiles remain.
		assertFalse(near.isLocked());
		assertTrue(board.hasFrozenTiles());
		// pack(false) drops pieces into the gaps without refilling: the top piece moves three rows
		// down and row 0 is left empty.
		board.pack(false);
		assertSame(top, at(0, 3));
		assertNull(at(0, 0));
		assertTrue(board.isMoving());
		idle(1000);
		assertFalse(board.isMoving() || board.isAnimating());
		assertEquals((3 * 48 + 24) / act.getScale(), top.getCentreY(), 0.01);
		// pack(true) deals three pieces into the empty cells and resets the move count, and they
		// start moving in.
		board.pack(true);
		assertEquals(3, board.getBlanks().size());
		assertEquals(0, board.getMoveCount());
		assertTrue(at(0, 0).e() < 0 && board.isMoving());
	}

	@Test public void hasMoves() {
		start(0);
		assertTrue(board.hasMoves());
		// Locking the middle piece of the planted chain removes the only move.
		at(0, 9).setLocked(true);
		assertFalse(board.hasMoves());
		at(0, 9).setLocked(false);
		// A state-9 piece in that cell also leaves no chain, even though the board now contains
		// type 9.
		at(0, 9).setState(9);
		assertFalse(board.hasMoves());
		assertTrue(board.containsType(9));
	}
}
