/*
 * Covers the online features end to end against a local scores server started as an HTTP proxy. A
 * new activity fetches and stores an online id on first start and keeps it afterwards. The global
 * leaderboard tab first shows the rows around the player's own score, then the top rows,
 * highlighting the player. Network requests are counted from the activity's log lines, so the
 * tests can check that repeated views, trial mode and a missing id send nothing more. Lists fill
 * asynchronously, so every read polls with sleeps and looper idling.
 */
package com.rentezo.hextacy.full.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentezo.hextacy.full.HextacyActivity;
import com.rentezo.hextacy.full.R;
import com.rentezo.hextacy.full.data.GameSettings;
import com.rentezo.hextacy.full.data.ScoreDatabase;
import com.rentezo.hextacy.full.server.ScoresServer;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OnlineTest
{
	/** Starts the game and waits up to 2 s for the stored id to differ from before. */
	private static String start(String before) throws InterruptedException
	{
		// Each call builds a new activity, which starts the id request during setup.
		HextacyActivity activity = Robolectric.buildActivity(HextacyActivity.class).setup().get();
		String id = before;
		// Polls at most 40 times 50 ms (2 s) and returns early as soon as the stored id changes.
		for (int i = 0; i < 40 && id.equals(before); i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			id = GameSettings.getOnlineId(activity);
		}
		return id;
	}

	@Test
	public void firstStartStoresANewIdThatLaterStartsKeep() throws Exception
	{
		// With HTTP routed to proxy port 9 no id can be fetched, so the first start leaves it
		// empty.
		System.setProperty("http.proxyPort", "9");
		assertEquals("", start(""));
		ScoresServer server = ScoresServer.startAsProxy();
		// Once the server runs, a start with no id stores a non-empty one.
		String id = start("");
		assertTrue(id.length() > 0);
		// A start that already has an id keeps it: after the full 2 s it still equals the old one.
		assertEquals(id, start(id));
		server.stop();
	}

	/** Rows as "rank+name", the highlighted one marked with *. */
	private static String rows(ViewGroup list) throws InterruptedException
	{
		// Waits up to 2 s for the first rows, since the list fills after the response arrives.
		for (int i = 0; i < 40 && list.getChildCount() == 0; i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		String s = "";
		for (int i = 0; i < list.getChildCount(); i++)
		{
			ViewGroup row = (ViewGroup) list.getChildAt(i);
			TextView name = (TextView) row.getChildAt(1);
			// A name drawn in this colour marks the highlighted row.
			s += " " + ((TextView) row.getChildAt(0)).getText() + name.getText() + (name.getCurrentTextColor() == 0xffff6600 ? "*" : "");
		}
		return s.trim();
	}

	private static ViewGroup openGlobalTab(HextacyActivity activity)
	{
		activity.showLeaderboard(0);
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.popupContent);
		((ViewGroup) content.getChildAt(2)).getChildAt(1).performClick();
		return (ViewGroup) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
	}

	private static long sent()
	{
		// Counts requests by their log line; later asserts check that certain actions add none.
		return ShadowLog.getLogsForTag("HextacyActivity").stream().filter(l -> l.msg.equals("Starting Connection")).count();
	}

	@Test
	public void globalTabShowsScoresAroundThePlayerThenTheTop() throws Exception
	{
		ScoresServer server = ScoresServer.startAsProxy();
		// Twelve entries with scores 199 down to 188, so the entry with suffix 1 ranks first.
		for (int i = 1; i <= 12; i++)
		{
			HttpURLConnection c = (HttpURLConnection) new URL("http://leaderboard.example/android/submit_score.php").openConnection();
			c.setDoOutput(true);
			c.getOutputStream().write(("table=scores_normal&userId=u" + i + "&name=p" + i + "&score=" + (200 - i)).getBytes());
			c.getInputStream().readAllBytes();
		}
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("HextacyPreferences", 0).edit().putString("OnlineId", "me").commit();
		ScoreDatabase db = new ScoreDatabase(app);
		db.open();
		// The local best of 5 is below all twelve online scores, so the player ranks 13th.
		db.saveScore("HexFreeze", "ann", 5);
		db.close();
		HextacyActivity activity = Robolectric.buildActivity(HextacyActivity.class).setup().get();
		ViewGroup global = openGlobalTab(activity);
		ViewGroup list = (ViewGroup) global.getChildAt(2);
		// The around view shows the player's rank 13 and the seven rows above it, 6 to 12, with
		// the player highlighted.
		assertEquals("6p6 7p7 8p8 9p9 10p10 11p11 12p12 13ann*", rows(list));
		View top = ((ViewGroup) global.getChildAt(1)).getChildAt(0);
		// The top button loads ranks 1 to 8.
		top.performClick();
		assertEquals("1p1 2p2 3p3 4p4 5p5 6p6 7p7 8p8", rows(list));
		top.performClick();
		// A second click keeps the 8 rows and adds no request, so the count stays at 2.
		assertEquals(8, list.getChildCount());
		assertEquals(2, sent());

		Field trial = HextacyActivity.class.getDeclaredField("trialMode");
		trial.setAccessible(true);
		// In trial the global tab shows a notice instead of rows.
		trial.setBoolean(activity, true);
		ShadowDialog.getLatestDialog().onBackPressed();
		TextView notice = (TextView) openGlobalTab(activity).getChildAt(0);
		assertTrue(notice.getText().toString().startsWith("Online leaderboards are not available"));
		trial.setBoolean(activity, false);
		ShadowDialog.getLatestDialog().onBackPressed();
		// Without a stored id the global list stays empty and nothing further is sent.
		app.getSharedPreferences("HextacyPreferences", 0).edit().remove("OnlineId").commit();
		assertEquals(0, rows((ViewGroup) openGlobalTab(activity).getChildAt(2)).length());
		assertEquals(2, sent());
		server.stop();
	}
}
