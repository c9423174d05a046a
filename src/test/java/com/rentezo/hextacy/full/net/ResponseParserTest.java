/*
 * Pins the server response format that ResponseParser reads: a "scores" header line, then one line
 * per entry with rank, user id, name and score separated by pipes. Any malformed response makes
 * parse return null rather than a partial list. parseUserId reads the value after "id=" and treats
 * an empty or missing value as null.
 */
package com.rentezo.hextacy.full.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.rentezo.hextacy.full.dialog.MenuEntry;

import java.util.ArrayList;

import org.junit.Test;

public class ResponseParserTest
{
    @Test
    public void readsEntries()
    {
        ArrayList<MenuEntry> entries = ResponseParser.parse("scores\n1|u1|Ann|500\n2|u2|Bob|300\n");
        assertEquals(2, entries.size());
        MenuEntry second = entries.get(1);
        assertEquals(2, second.rank);
        assertEquals("u2", second.userId);
        assertEquals("Bob", second.name);
        assertEquals(300, second.score);
        // A header with no entry lines gives an empty list, not null.
        assertEquals(0, ResponseParser.parse("scores\n").size());
    }

    @Test
    public void badOrEmptyGivesNull()
    {
        assertNull(ResponseParser.parse(""));
        assertNull(ResponseParser.parse(null));
        assertNull(ResponseParser.parse("<html>error</html>"));
        // An extra field or a non-numeric rank rejects the whole response.
        assertNull(ResponseParser.parse("scores\n1|u1|A|B|500\n"));
        assertNull(ResponseParser.parse("scores\nx|u1|Ann|500\n"));
    }

    @Test
    public void readsUserId()
    {
        assertEquals("abc-1", ResponseParser.parseUserId("id=abc-1\n"));
        // An empty value after id= counts as no id.
        assertNull(ResponseParser.parseUserId("id="));
        assertNull(ResponseParser.parseUserId(""));
        assertNull(ResponseParser.parseUserId(null));
    }
}
