/*
 * Checks the score store and the sound switch. Scores are kept per mode key, read best first,
 * default to 0 and an empty name, and are wiped by clear(). The sound switch is stored in settings
 * and loads or releases the shared static sound pool, which playSplash must also cope with when
 * the pool is absent.
 */
package com.rentezo.hextacy.full.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.rentezo.hextacy.full.HextacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DataTest
{
	@Test
	public void scoresAreKeptPerModeBestFirstUntilCleared()
	{
		// The activity is only built, not set up, just to serve as a context for the database.
		ScoreDatabase db = new ScoreDatabase(Robolectric.buildActivity(HextacyActivity.class).get());
		db.open();
		db.saveScore("HexFreeze", "ann", 10);
		// A name with an apostrophe checks that saving copes with quote characters.
		db.saveScore("HexFreeze", "o'b", 30);
		db.saveScore("HexFreeze", "cy", 20);
		db.saveScore("HexFreezePure", "dee", 5);
		Cursor cursor = db.queryScores("HexFreeze");
		String order = "";
		while (cursor.moveToNext())
			order += cursor.getString(cursor.getColumnIndex("name")) + cursor.getInt(cursor.getColumnIndex("score")) + " ";
		cursor.close();
		// The query returns only this key's rows, ordered by score from high to low.
		assertEquals("o'b30 cy20 ann10 ", order);
		assertEquals(30, db.getScore("HexFreeze"));
		assertEquals("o'b", db.getName("HexFreeze"));
		assertEquals(5, db.getScore("HexFreezePure"));
		assertEquals("dee", db.getName("HexFreezePure"));
		// A key with no rows yields score 0 and an empty name instead of failing.
		assertEquals(0, db.getScore("HexFreezeHardcore"));
		assertEquals("", db.getName("HexFreezeHardcore"));
		// clear() empties every mode, not just one key.
		db.clear();
		assertEquals(0, db.getScore("HexFreeze"));
		assertEquals(0, db.getScore("HexFreezePure"));
		db.close();
	}

	@Test
	public void soundSwitchIsStoredAndLoadsOrUnloadsTheSounds()
	{
		ActivityController<HextacyActivity> controller = Robolectric.buildActivity(HextacyActivity.class).setup();
		HextacyActivity activity = controller.get();
		// With sound on, setup fills the shared static pool.
		assertNotNull(ResourceManager.pool);
		activity.disableSound();
		assertFalse(GameSettings.isSoundEnabled(activity));
		// Disabling sound releases the pool and leaves the field null.
		assertNull(ResourceManager.pool);
		// Playing with no pool loaded must not throw.
		new ResourceManager(activity).playSplash();
		activity.enableSound();
		assertTrue(GameSettings.isSoundEnabled(activity));
		assertNotNull(ResourceManager.pool);
		new ResourceManager(activity).playSplash();
		// Destroy releases the pool even after a pause and resume.
		controller.pause().resume().destroy();
		assertNull(ResourceManager.pool);
	}
}
