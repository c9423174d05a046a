/*
 * Drives the animated start menu through real touch events on the activity's view. Taps are given
 * as rows of the current panel: each tap first idles 600 ms so slide animations finish, then
 * presses and releases at the row's centre. panels[0] is the main panel, and its entries open
 * panel 1 (play modes), panel 3 (options) and others. Results are read from entry sprites, the
 * last shown dialog id and the current scene. Trial mode is set by reflection before the activity
 * is created, so the menu is built in that mode from the start.
 */
package com.rentezo.hextacy.full.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.rentezo.hextacy.full.*;
import com.rentezo.hextacy.full.data.GameSettings;
import com.rentezo.hextacy.full.scene.Textures;
import com.stickycoding.rokon.RokonActivity;
import com.stickycoding.rokon.h;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameMenuTest {
    private HextacyActivity activity;
    private GameMenu menu;

    /**
     * trialMode is written before setup(), so onCreate and the first menu already see the chosen
     * mode.
     */
    private void start(boolean trial) throws Exception {
        ActivityController<HextacyActivity> c = Robolectric.buildActivity(HextacyActivity.class);
        Field f = HextacyActivity.class.getDeclaredField("trialMode");
        f.setAccessible(true);
        f.setBoolean(c.get(), trial);
        activity = c.setup().get();
        menu = (GameMenu) RokonActivity.g();
    }

    private void frames() {
        // 600 ms covers the panel slide animations; most steps rely on them having finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    // Touches the centre of a panel's row (0 is the top entry), in pixels.
    private void touch(int action, int row) {
        // Row 1 gives y = 279 + 75 = 354 and x = 240 before both are divided by s and multiplied
        // by k.
        float s = activity.getScale(), k = com.stickycoding.rokon.a.a.b() / RokonActivity.b();
        activity.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 240 / s * k, (279 + 75 * row) / s * k, 0));
    }

    private void tap(int... rows) {
        // Each tap waits for the animations first, so a following row lands on the panel the
        // previous tap opened.
        for (int row : rows) {
            frames();
            touch(MotionEvent.ACTION_DOWN, row);
            touch(MotionEvent.ACTION_UP, row);
        }
    }

    private DimmableSprite entry(int panel, int row) {
        return (DimmableSprite) menu.panels[panel].items.get(row);
    }

    private int dialog() {
        return shadowOf(activity).getLastShownDialogId();
    }

    private boolean back() {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void mainPanelSlidesIn() throws Exception {
        start(false);
        // While the main panel is still sliding in, the menu consumes back; once it has settled,
        // back is no longer handled there.
        assertTrue(menu.handleBackKey());
        frames();
        assertFalse(menu.handleBackKey());
        assertEquals(5, menu.panels[0].items.size());
        assertEquals(78 / activity.getScale(), entry(0, 4).d(), 0.01);
        assertEquals(1, entry(0, 4).p(), 0);
    }

    @Test
    public void pressHighlightsDragMovesItReleaseRuns() throws Exception {
        start(false);
        frames();
        // Pressing sets the entry's g to 0.4; dragging to another row puts the first back to 1 and
        // marks the new one, so only the entry under the finger is marked.
        touch(MotionEvent.ACTION_DOWN, 0);
        assertEquals(0.4f, entry(0, 0).g, 0);
        touch(MotionEvent.ACTION_MOVE, 2);
        assertEquals(1, entry(0, 0).g, 0);
        assertEquals(0.4f, entry(0, 2).g, 0);
        // The release runs the entry under the finger, row 2, and not the row where the press
        // began; that expands panel 3 and fades out the main panel.
        touch(MotionEvent.ACTION_UP, 2);
        frames();
        assertTrue(menu.hasExpandedPanels());
        assertEquals(1, entry(3, 0).p(), 0);
        assertEquals(0, entry(0, 0).p(), 0);
    }

    @Test
    public void playClassicStartsGame() throws Exception {
        start(false);
        // Row 0 opens the play modes, whose row 0 starts classic.
        tap(0, 0);
        assertSame(ClassicGame.class, RokonActivity.g().getClass());
    }

    @Test
    public void trialDimsModesAndUnlocks() throws Exception {
        start(true);
        // Trial adds a sixth main row, which shows dialog 11.
        tap(5);
        assertEquals(11, dialog());
        h.b();
        tap(0);
        frames();
        // In trial, play row 1 is dimmed to 0.5, and tapping it shows dialog 10 while the menu
        // stays the current scene.
        assertEquals(0.5f, entry(1, 1).p(), 0);
        tap(1);
        assertEquals(10, dialog());
        assertSame(menu, RokonActivity.g());
    }

    @Test
    public void highScores() throws Exception {
        start(false);
        tap(1);
        for (int row = 0; row < 4; row++) {
            tap(row);
            // High-score rows 0 to 3 open dialogs 5, 6, 7 and 12.
            assertEquals(new int[] {5, 6, 7, 12}[row], dialog());
        }
    }

    @Test
    public void options() throws Exception {
        start(false);
        // Options row 1 toggles sound and swaps that entry's texture between sound off and sound
        // on.
        tap(2, 1);
        assertFalse(GameSettings.isSoundEnabled(activity));
        assertSame(Textures.menuSoundOff, entry(3, 1).t);
        tap(1);
        assertTrue(GameSettings.isSoundEnabled(activity));
        assertSame(Textures.menuSoundOn, entry(3, 1).t);
        tap(0);
        // Options row 0 opens dialog 13 and row 2 opens dialog 8, the haptics and reset dialogs
        // used in DialogsTest.
        assertEquals(13, dialog());
        tap(2);
        assertEquals(8, dialog());
    }

    @Test
    public void helpAndCredits() throws Exception {
        start(false);
        // A dialog opened from row 3 does not block the next tap on the main panel.
        tap(3);
        assertEquals(0, dialog());
        tap(4);
        assertEquals(1, dialog());
    }

    @Test
    public void backKey() throws Exception {
        start(false);
        // Back during the slide-in is swallowed and does not finish the activity.
        back();
        tap(2);
        back();
        // Back right after opening options, before the animation ends, leaves the panel expanded.
        assertTrue(menu.hasExpandedPanels());
        frames();
        back();
        frames();
        assertFalse(menu.hasExpandedPanels());
        assertFalse(activity.isFinishing());
        // Only back on the settled, collapsed main panel finishes the activity.
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuWorksAfterGame() throws Exception {
        start(false);
        tap(0, 0);
        frames();
        // Pausing a running game returns to the same menu object, which must still respond: play
        // row 2 starts pure.
        activity.pauseGame();
        frames();
        assertSame(menu, RokonActivity.g());
        tap(0, 2);
        assertSame(PureGame.class, RokonActivity.g().getClass());
    }
}
