/*
 * Wraps an SQLite file with one table of game, name and score rows. open must run first, because
 * it creates both the handle and the table, and every other method uses that handle until close.
 * getScore and getName both read the first row of queryScores, so they always describe the same
 * best entry.
 */
package com.rentezo.hextacy.full.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Local scores, one row per save: game, name and score.
 */
public final class ScoreDatabase
{
    private final Context context;
    private SQLiteDatabase db;

    public ScoreDatabase(Context context)
    {
        this.context = context;
    }

    public final void open()
    {
        db = context.openOrCreateDatabase("scores.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS scores (game TEXT, name TEXT, score INTEGER)");
    }

    public final void close()
    {
        db.close();
    }

    public final void saveScore(String game, String name, int score)
    {
        // The values are bound as arguments, so quotes in a name cannot break the statement.
        db.execSQL("INSERT INTO scores VALUES (?, ?, ?)", new Object[] {game, name, score});
    }

    /** Best first; equal scores in the order they were saved. */
    public final Cursor queryScores(String game)
    {
        // Example: scores 5, 9 and 5 saved in that order come back as 9, then the first 5, then
        // the second 5; the caller owns the cursor and must close it.
        return db.rawQuery("SELECT score, name FROM scores WHERE game = ? ORDER BY score DESC, rowid", new String[] {game});
    }

    /** 0 when the game has no score. */
    public final int getScore(String game)
    {
        Cursor cursor = queryScores(game);
        int score = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return score;
    }

    /** The name of the best score, "" when the game has no score. */
    public final String getName(String game)
    {
        Cursor cursor = queryScores(game);
        String name = cursor.moveToFirst() ? cursor.getString(1) : "";
        cursor.close();
        return name;
    }

    public final void clear()
    {
        // Deletes the rows of every game, not just one.
        db.execSQL("DELETE FROM scores");
    }
}
