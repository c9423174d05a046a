// Stand-in for the game's scores server (user ids, leaderboards, score submission), kept in memory.
package com.rentezo.hextacy.full.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Answers in ResponseParser's format: "id=ID", or "scores" then "rank|userId|name|score" lines. */
public final class ScoresServer implements HttpHandler
{
    private static final class Score
    {
        String user, name;
        int score;
    }

    private final Map<String, List<Score>> tables = new HashMap<>();
    private HttpServer server;

    public ScoresServer()
    {
        tables.put("scores_normal", new ArrayList<>());
        tables.put("scores_hardcore", new ArrayList<>());
        tables.put("scores_pure", new ArrayList<>());
    }

    /** Starts on a free loopback port and returns it. */
    public int start() throws IOException
    {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop()
    {
        server.stop(0);
    }

    /** Starts a server and makes it the JVM's HTTP proxy, so the app's fixed hosts reach it. */
    public static ScoresServer startAsProxy() throws IOException
    {
        ScoresServer scores = new ScoresServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(scores.start()));
        return scores;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException
    {
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&"))
        {
            int i = pair.indexOf('=');
            if (i > 0)
                params.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        String path = exchange.getRequestURI().getPath();
        String answer = answer(path.substring(path.lastIndexOf('/') + 1), params);
        byte[] body = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private String answer(String file, Map<String, String> params)
    {
        if (file.equals("generate_user_id.php"))
            return "id=" + UUID.randomUUID();
        List<Score> table = tables.get(params.get("table"));
        if (table == null)
            return null;
        String user = params.get("userId");
        if (file.equals("submit_score.php") || file.equals("get_scores.php"))
            record(table, user, params.get("name"), Integer.parseInt(params.get("score")));
        if (file.equals("submit_score.php"))
            return "ok";
        if (!file.equals("get_scores.php") && !file.equals("get_top_scores.php"))
            return null;
        table.sort((a, b) -> b.score - a.score);
        int amount = Integer.parseInt(params.get("amount"));
        int from = 0;
        if (file.equals("get_scores.php"))
        {
            for (int i = 0; i < table.size(); i++)
                if (table.get(i).user.equals(user))
                    from = Math.max(0, Math.min(i - amount / 2, table.size() - amount));
        }
        StringBuilder out = new StringBuilder("scores\n");
        for (int i = from; i < Math.min(from + amount, table.size()); i++)
        {
            Score s = table.get(i);
            out.append(i + 1).append('|').append(s.user).append('|').append(s.name).append('|').append(s.score).append('\n');
        }
        return out.toString();
    }

    /** Keeps each user's best score; '|' and line breaks in names become spaces. */
    private static void record(List<Score> table, String user, String name, int score)
    {
        if (user == null || name == null || name.isEmpty())
            return;
        Score entry = null;
        for (Score s : table)
            if (s.user.equals(user))
                entry = s;
        if (entry == null)
        {
            entry = new Score();
            entry.user = user;
            entry.score = -1;
            table.add(entry);
        }
        if (score > entry.score)
        {
            entry.score = score;
            entry.name = name.replaceAll("[|\r\n]", " ");
        }
    }
}
