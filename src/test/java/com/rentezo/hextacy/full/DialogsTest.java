/*
 * Exercises the activity's popup dialogs under Robolectric: options, reset, the local leaderboard,
 * game over, the score panel and the plain info dialogs. Each test opens a dialog by numeric id or
 * through an activity method. It then reaches controls by their position inside the popupContent
 * group, clicks them, and checks stored settings, the score database and the current scene from
 * RokonActivity.g(). Robolectric does not dismiss a dialog on removeDialog, so removal is checked
 * through the shadow's id lookup instead.
 */
package com.rentezo.hextacy.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rentezo.hextacy.full.data.GameSettings;
import com.rentezo.hextacy.full.data.ScoreDatabase;
import com.rentezo.hextacy.full.dialog.GameMenu;
import com.rentezo.hextacy.full.server.ScoresServer;
import com.stickycoding.rokon.RokonActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest
{
	/**
	 * JUnit makes a new instance per test method, so each test gets its own activity; setup()
	 * drives it through create, start and resume.
	 */
	private final HextacyActivity activity = Robolectric.buildActivity(HextacyActivity.class).setup().get();

	private static Dialog latest()
	{
		// Runs pending main-thread work first, so a dialog that is posted rather than shown at
		// once still counts as the latest.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	private Dialog show(int id)
	{
		activity.showDialog(id);
		return latest();
	}

	/** removeDialog's mark under Robolectric, which does not dismiss. */
	private boolean removed(int id)
	{
		// A null lookup means the activity no longer tracks any dialog under that id.
		return shadowOf(activity).getDialogById(id) == null;
	}

	private static View child(Dialog dialog, int index)
	{
		// Every helper below picks controls by child index, so a change in the layout's child
		// order changes which control each index reaches.
		return ((ViewGroup) dialog.findViewById(R.id.popupContent)).getChildAt(index);
	}

	private static int image(Dialog dialog, int index)
	{
		// Gives the resource id the button's image was created from, which is how the focused
		// option is told apart from the plain ones.
		return shadowOf(((ImageButton) child(dialog, index)).getDrawable()).getCreatedFromResId();
	}

	private static String text(View view)
	{
		return ((TextView) view).getText().toString();
	}

	private ScoreDatabase db()
	{
		// Each call opens a separate handle on the same stored scores the activity uses.
		ScoreDatabase db = new ScoreDatabase(activity);
		db.open();
		return db;
	}

	@Test
	public void optionsAreStoredShownFocusedAndPlayTheirEffect()
	{
		activity.showOptionsDialog();
		Dialog dialog = latest();
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// Child 1 picks subtle haptics: the click stores the setting and plays a 44 ms sample
		// vibration.
		child(dialog, 1).performClick();
		assertTrue(GameSettings.isSubtleEnabled(activity));
		assertEquals(44, shadowOf(vibrator).getMilliseconds());
		// Choosing child 0 switches to distinct haptics, clears subtle and samples 20 ms, so the
		// two modes exclude each other.
		child(dialog, 0).performClick();
		assertTrue(GameSettings.isDistinctEnabled(activity) && !GameSettings.isSubtleEnabled(activity));
		assertEquals(20, shadowOf(vibrator).getMilliseconds());
		// Back removes dialog 13 rather than hiding it, so the next show rebuilds it from the
		// stored settings.
		dialog.onBackPressed();
		assertTrue(removed(13));
		dialog = show(13);
		assertEquals(R.drawable.popupbtndistinctfocus, image(dialog, 0));
		// Child 2 turns both haptic modes off, and the rebuilt dialog then focuses that button.
		child(dialog, 2).performClick();
		assertFalse(GameSettings.isDistinctEnabled(activity) || GameSettings.isSubtleEnabled(activity));
		assertEquals(R.drawable.popupbtnofffocus, image(show(13), 2));
	}

	@Test
	public void resetAllEmptiesTheScoresCancelAndBackLeaveThem()
	{
		db().saveScore("HexFreeze", "ann", 10);
		activity.showResetDialog();
		Dialog dialog = latest();
		// Child 1 cancels and back also leaves the dialog; neither clears the saved score of 10.
		child(dialog, 1).performClick();
		assertTrue(removed(8));
		show(8).onBackPressed();
		assertEquals(10, db().getScore("HexFreeze"));
		dialog = show(8);
		// Only child 0 confirms, after which getScore reports 0 for the mode.
		child(dialog, 0).performClick();
		assertTrue(removed(8));
		assertEquals(0, db().getScore("HexFreeze"));
	}

	@Test
	public void localTabListsTheModesScoresBestFirst()
	{
		db().saveScore("HexFreeze", "ann", 10);
		db().saveScore("HexFreeze", "bob", 30);
		// A score under the pure key, which the classic list must leave out.
		db().saveScore("HexFreezePure", "cy", 50);
		activity.showLeaderboard(0);
		// Child 1 of the leaderboard holds a container whose first child is the row list; each row
		// holds rank, name and score views.
		ViewGroup list = (ViewGroup) ((ViewGroup) child(latest(), 1)).getChildAt(0);
		assertEquals(2, list.getChildCount());
		ViewGroup row = (ViewGroup) list.getChildAt(0);
		// Rows come best first and are ranked from 1, so 30 comes before 10.
		assertEquals("1 bob 30", text(row.getChildAt(0)) + " " + text(row.getChildAt(1)) + " " + text(row.getChildAt(2)));
		assertEquals("2", text(((ViewGroup) list.getChildAt(1)).getChildAt(0)));
		// Mode 1 has no saved scores here, so its list comes out empty.
		activity.showLeaderboard(1);
		assertEquals(0, ((ViewGroup) ((ViewGroup) child(latest(), 1)).getChildAt(0)).getChildCount());
	}

	@Test
	public void gameOverSavesOnceThenPlaysAgainOrGoesToTheMenu()
	{
		// The stored player name prefills the game-over name field.
		activity.getSharedPreferences("HextacyPreferences", 0).edit().putString("PreferenceName", "ann").commit();
		// Mode 0 saves under the HexFreeze key, which the database checks below read.
		activity.switchMode(0);
		Dialog dialog = show(2);
		assertEquals("Score: 0", text(child(dialog, 0)));
		EditText name = (EditText) child(dialog, 1);
		assertEquals("ann", name.getText().toString());
		name.setText("bob");
		// The second click must not save again: the first save disables the field and the row
		// count stays at 1.
		child(dialog, 2).performClick();
		child(dialog, 2).performClick();
		assertFalse(name.isEnabled());
		assertEquals("bob", db().getName("HexFreeze"));
		assertEquals(1, db().queryScores("HexFreeze").getCount());
		// Saving also replaces the stored default name with the typed one.
		assertEquals("bob", activity.getSharedPreferences("HextacyPreferences", 0).getString("PreferenceName", ""));
		Object game = RokonActivity.g();
		// Child 3 closes the dialog but keeps the same game object current.
		child(dialog, 3).performClick();
		assertTrue(removed(2));
		assertEquals(game, RokonActivity.g());
		// Child 4 on a reopened dialog switches the current scene to the menu.
		child(show(2), 4).performClick();
		assertTrue(RokonActivity.g() instanceof GameMenu);
	}

	@Test
	public void gameOverReportsTheSaveOnlineWhenAnOnlineIdIsStored() throws Exception
	{
		// The local scores server has to be running before the save so the upload has somewhere to
		// go.
		ScoresServer server = ScoresServer.startAsProxy();
		// A stored online id is what makes the save also upload the score.
		activity.getSharedPreferences("HextacyPreferences", 0).edit().putString("OnlineId", "u1").commit();
		// Mode 2 uploads to the pure table that the polling below reads.
		activity.switchMode(2);
		Dialog dialog = show(2);
		((EditText) child(dialog, 1)).setText("bob");
		child(dialog, 2).performClick();
		String top = "";
		// The upload runs off the main thread, so the top scores are fetched every 50 ms, up to
		// 100 times (about 5 s), until a row with the typed name and score 0 appears.
		for (int i = 0; i < 100 && !top.contains("|bob|0"); i++)
		{
			Thread.sleep(50);
			HttpURLConnection connection = (HttpURLConnection) new URL("http://leaderboard.example/android/get_top_scores.php").openConnection();
			connection.setDoOutput(true);
			connection.getOutputStream().write("table=scores_pure&amount=8".getBytes());
			top = new String(connection.getInputStream().readAllBytes());
		}
		// The server is stopped before asserting, so a failed check still releases it.
		server.stop();
		assertTrue(top.contains("|bob|0"));
	}

	@Test
	public void scorePanelShowsTheScoreAndRestartsOrGoesToTheMenu()
	{
		activity.switchMode(1);
		// The menu key during play opens the score panel, dialog 4.
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		Dialog dialog = latest();
		assertEquals("Score: 0", text(child(dialog, 0)));
		// Child 2 restarts: the panel is removed and a fresh hardcore game becomes the current
		// scene.
		child(dialog, 2).performClick();
		assertTrue(removed(4));
		assertTrue(RokonActivity.g() instanceof HardcoreGame);
		// 600 ms lets the restart's transitions finish before the panel is reopened.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		child(show(4), 1).performClick();
		// Child 1 goes to the menu once its transition time has passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertTrue(RokonActivity.g() instanceof GameMenu);
	}

	@Test
	public void helpCreditsTrialUnlockRankAndBetaOpenAndCloseWithBack()
	{
		db().saveScore("HexFreezePure", "cy", 50);
		// Dialog 12 lists the best score of each mode, so the pure best of 50 must appear.
		assertTrue(text(child(show(12), 0)).contains("Pure: 50"));
		// Each of these ids must show a dialog with content and must be removed by back.
		for (int id : new int[] {0, 1, 10, 11, 12, 9})
		{
			Dialog dialog = show(id);
			assertTrue(dialog.isShowing() && ((ViewGroup) dialog.findViewById(R.id.popupContent)).getChildCount() > 0);
			dialog.onBackPressed();
			assertTrue(removed(id));
		}
	}
}
