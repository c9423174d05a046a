/*
 * Checks that HttpPostTask reports through the Handler it is given: a message with what 0 when the
 * post starts, then what 1 carrying an Exception when the connection fails. Messages are collected
 * on the main looper, which is idled while the test waits for both to arrive.
 */
package com.rentezo.hextacy.full.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;


import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpPostTaskTest
{
    private final ArrayList<Message> got = new ArrayList<Message>();

    private void postAndWait() throws InterruptedException
    {
        Handler handler = new Handler(Looper.getMainLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                // Copies the message because Android recycles it once handleMessage returns.
                got.add(Message.obtain(msg));
            }
        };
        got.clear();
        new HttpPostTask(handler).post("http://www.scores.example/android/generate_user_id.php", new ArrayList(), true);
        // The post completes off the main thread, so the test polls up to 100 times 50 ms, idling
        // the looper each time to deliver posted messages, until both have arrived.
        for (int i = 0; i < 100 && got.size() < 2; i++)
        {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void reportsTheStartThenTheErrorWhenTheServerIsUnreachable() throws Exception
    {
        // Routes HTTP through proxy port 9 so the post fails, as the assertions expect; system
        // properties are JVM-wide, so the setting stays for later code in the same process.
        System.setProperty("http.proxyPort", "9");
        postAndWait();
        assertEquals(0, got.get(0).what);
        assertEquals(1, got.get(1).what);
        assertTrue(got.get(1).obj instanceof Exception);
    }
}
