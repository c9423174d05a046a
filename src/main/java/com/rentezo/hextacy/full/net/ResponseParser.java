/*
 * Turns server text into a user id or a list of score entries. For anything that does not match
 * the expected form it returns null instead of throwing.
 */
package com.rentezo.hextacy.full.net;

import com.rentezo.hextacy.full.dialog.MenuEntry;

import java.util.ArrayList;

/**
 * The server answers "id=ID" for a new user id, and for scores a line "scores" then one line
 * "rank|userId|name|score" per entry.
 */
public final class ResponseParser
{
    public static String parseUserId(String text)
    {
        if (text == null || !text.startsWith("id="))
            return null;
        // Example: "id= 42" gives 42, and "id=" followed only by spaces gives null.
        String id = text.substring(3).trim();
        return id.length() == 0 ? null : id;
    }

    /** Returns null on a response it cannot read. */
    public static ArrayList<MenuEntry> parse(String text)
    {
        if (text == null)
            return null;
        String[] lines = text.split("\n");
        // split always returns at least one element, so lines[0] exists. A response that is
        // exactly scores gives an empty list, not null.
        if (!lines[0].equals("scores"))
            return null;
        ArrayList<MenuEntry> entries = new ArrayList<MenuEntry>();
        try
        {
            for (int i = 1; i < lines.length; i++)
            {
                // Example: 1|u7|Ann|900 gives rank 1, user u7, name Ann and score 900. A line with
                // the wrong field count, or with a rank or score that is not a number, rejects the
                // whole response.
                String[] fields = lines[i].split("\\|", -1);
                if (fields.length != 4)
                    return null;
                MenuEntry entry = new MenuEntry();
                entry.rank = Integer.parseInt(fields[0]);
                entry.userId = fields[1];
                entry.name = fields[2];
                entry.score = Integer.parseInt(fields[3]);
                entries.add(entry);
            }
        }
        catch (NumberFormatException e)
        {
            return null;
        }
        return entries;
    }
}
