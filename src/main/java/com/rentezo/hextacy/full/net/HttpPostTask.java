/*
 * A one-shot thread. post stores the address and the parameters, sends message 0 on the caller's
 * thread and starts run. run builds a URL-encoded form, writes it over HttpURLConnection and reads
 * the whole response as UTF-8. Every outcome reaches the handler as a message.
 */
package com.rentezo.hextacy.full.net;

import android.os.Handler;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Posts the params as a form from a background thread. The handler gets what 0 at the start, then
 * 2 with the response text or 1 with the Exception.
 */
public final class HttpPostTask extends Thread
{
    private final Handler handler;
    private String url;
    /**
     * A raw list; run casts every element to NameValuePair.
     */
    private ArrayList params;

    public HttpPostTask(Handler handler)
    {
        this.handler = handler;
    }

    /** The flag is not used. */
    public final void post(String url, ArrayList params, boolean flag)
    {
        // The fields are set before start so that run sees them. A Thread starts only once, so a
        // second post on the same task throws IllegalThreadStateException.
        this.url = url;
        this.params = params;
        handler.obtainMessage(0).sendToTarget();
        start();
    }

    @Override
    public final void run()
    {
        try
        {
            StringBuilder form = new StringBuilder();
            // Example: the pairs name=Ann Lee and score=120 become name=Ann+Lee&score=120.
            for (Object item : params)
            {
                NameValuePair pair = (NameValuePair) item;
                if (form.length() > 0)
                    form.append('&');
                form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Enabling output makes HttpURLConnection send a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // An HTTP error status makes getInputStream throw, and the catch turns that into
            // message 1.
            InputStream in = connection.getInputStream();
            String body = new String(in.readAllBytes(), "UTF-8");
            in.close();
            handler.obtainMessage(2, body).sendToTarget();
        }
        catch (Exception e)
        {
            handler.obtainMessage(1, e).sendToTarget();
        }
    }
}
