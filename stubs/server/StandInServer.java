/*
 * Stand-in for the app's three servers (config.example, catalog.example and notify.example), which
 * can't be had here: one HTTP server on 127.0.0.1 that answers every request by its path, from a
 * JSON data file (ad settings per app id, categories, posts, minions, messages). Comments, likes and
 * views live in its memory. The app reaches it through the JVM's proxy setting
 * (http.proxyHost=127.0.0.1, http.proxyPort=getPort()).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {

    private final JSONObject data;
    private final HttpServer http;
    private final List<JSONObject> comments = new ArrayList<>();
    private final Map<String, Integer> likes = new HashMap<>();
    private final Map<String, Integer> views = new HashMap<>();

    public StandInServer(String dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer;
        try {
            answer = answer(exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()), body);
        } catch (JSONException e) {
            answer = null;
        }
        byte[] bytes = (answer == null ? "Not found" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String answer(String path, Map<String, String> query, String body) throws JSONException {
        switch (path) {
            case "/setting/admob/get_adsid.php":
                JSONObject settings = data.getJSONObject("settings").optJSONObject(query.get("app_id"));
                return settings == null ? null : settings.toString();
            case "/category.php":
                return query.containsKey("cat")
                        ? list(filter(data.getJSONArray("posts"), "cat", query.get("cat")))
                        : list(data.getJSONArray("categories"));
            case "/api/notification":
                long lastMessageId = new JSONObject(body).optLong("last_message_id");
                JSONArray messages = data.getJSONArray("messages");
                JSONArray newer = new JSONArray();
                for (int i = 0; i < messages.length(); i++) {
                    if (messages.getJSONObject(i).getLong("id") > lastMessageId) newer.put(messages.get(i));
                }
                return new JSONObject().put("messages", newer).toString();
            case "/api.php":
                if (query.containsKey("savecomment")) {
                    JSONObject comment = new JSONObject(body).put("id", comments.size() + 1);
                    comments.add(comment);
                    return comment.toString();
                }
                if ("like".equals(query.get("reaction"))) return count(likes, "likes", body);
                if ("view".equals(query.get("postcount"))) return count(views, "views", body);
                if ("minion".equals(query.get("s"))) return data.getJSONArray("minions").toString();
                if (query.containsKey("comment")) return list(filter(new JSONArray(comments), "post_id", query.get("post_id")));
                return null;
            default:
                return null;
        }
    }

    private static String count(Map<String, Integer> counts, String name, String body) throws JSONException {
        String postId = new JSONObject(body).getString("post_id");
        counts.merge(postId, 1, Integer::sum);
        return new JSONObject().put("post_id", postId).put(name, counts.get(postId)).toString();
    }

    private static JSONArray filter(JSONArray items, String key, String value) throws JSONException {
        JSONArray found = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).optString(key).equals(value)) found.put(items.get(i));
        }
        return found;
    }

    private static String list(JSONArray items) throws JSONException {
        return new JSONObject().put("data", items).toString();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }
}
