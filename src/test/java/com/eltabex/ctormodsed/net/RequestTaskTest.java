package com.eltabex.ctormodsed.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.eltabex.ctormodsed.AppTestBase;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import base.core.lib.model.ParamObject;
import base.core.lib.util.JsonParser;
import lib.common.core.network.RequestCallback;
import server.StandInServer;

/** Each request the app makes through RequestTask, against the stand-in server. */
public class RequestTaskTest extends AppTestBase {

    /**
     * Set by the listener on the main thread. run() clears both first, so a value from an earlier
     * run cannot leak into the next check.
     */
    private Object result;
    private String failure;

    @BeforeClass
    public static void startServer() throws Exception {
        serve("stubs/server-data.json");
    }

    /**
     * Builds a ParamObject from alternating key and value arguments; for example, ("post_id",
     * "11", "content", "Big island") gives two entries. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static ParamObject param(String... pairs) {
        ParamObject parram = new ParamObject();
        for (int i = 0; i < pairs.length; i += 2) {
            parram.putString(pairs[i], pairs[i + 1]);
        }
        return parram;
    }

    private Object run(int taskId, ParamObject parram) throws Exception {
        // Drains tasks left from setup or an earlier run, so they cannot overwrite result or
        // failure during this one.
        finishTasks();
        result = null;
        failure = null;
        RequestTask task = new RequestTask(new RequestCallback() {
            @Override
            public void onSuccess(int id, Object answer, String message) {
                super.onSuccess(id, answer, message);
                // Also checks that the listener gets back the id the task was created with.
                assertEquals(taskId, id);
                result = answer;
            }

            @Override
            public void onFailure(int id, String error) {
                super.onFailure(id, error);
                assertEquals(taskId, id);
                failure = error;
            }
        }, taskId, app());
        if (parram != null) {
            // The parameters go in under the key parram. When parram is null the task keeps its
            // own empty arguments.
            task.setArguments(Collections.singletonMap("parram", parram));
        }
        task.execute();
        finishTasks();
        return result;
    }

    @SuppressWarnings("unchecked")
    private static List<String> field(Object items, String name) {
        List<String> values = new ArrayList<>();
        for (ParamObject item : (List<ParamObject>) items) {
            values.add(item.toJson().optString(name));
        }
        return values;
    }

    private static JSONObject json(Object result) {
        return ((ParamObject) result).toJson();
    }

    @Test
    public void oneTypeAdSettingsAreSaved() throws Exception {
        // Finishes the app's own start-up requests first, so they reach the shared server rather
        // than the one started next.
        finishTasks();
        // A second server with a one-type data file replaces the shared one for this request only.
        // The finally block stops it and points the proxy back, so later tests still reach the
        // shared server.
        StandInServer oneType = new StandInServer("stubs/server-data-one-type.json");
        pointAt(oneType.getPort());
        try {
            assertEquals("OK", run(2, null));
        } finally {
            oneType.stop();
            pointAt(server.getPort());
        }
        // Task 2 answered OK and stored the first and third units from that file in Prefs.
        assertEquals("ca-app-pub-6543210987654321/6666666666", Prefs.getAdUnitFirst(app()));
        assertEquals("ca-app-pub-6543210987654321/8888888888", Prefs.getAdUnitThird(app()));
    }

    @Test
    public void catalog() throws Exception {
        assertEquals(List.of("Maps", "Skins", "Featured"), field(run(0, null), "name"));
        assertEquals(List.of("11", "12"), field(run(1, param("cat", "1")), "id"));
        assertEquals(List.of("51", "52"), field(run(9, null), "id"));
        assertEquals(List.of("Builder", "Miner"), field(run(8, null), "name"));
    }

    @Test
    public void likesAndViewsCount() throws Exception {
        // The server keeps its counts between requests. So each check reads the current count and
        // expects one more on the next call, rather than a fixed number.
        int likes = json(run(3, param("post_id", "21"))).getInt("likes");
        assertEquals(likes + 1, json(run(3, param("post_id", "21"))).getInt("likes"));
        int views = json(run(4, param("post_id", "21"))).getInt("views");
        assertEquals(views + 1, json(run(4, param("post_id", "21"))).getInt("views"));
    }

    @Test
    public void savedCommentComesBackWithItsPost() throws Exception {
        // A comment on post 11 is saved first. Fetching post 12's comments must therefore return
        // only the one saved for 12, matched by the id that task 7 answered.
        run(7, param("post_id", "11", "content", "Big island"));
        String id = json(run(7, param("post_id", "12", "content", "Nice castle"))).getString("id");
        assertEquals(List.of(id), field(run(6, param("post_id", "12")), "id"));
        assertEquals(List.of("Nice castle"), field(run(6, param("post_id", "12")), "content"));
    }

    @Test
    public void deviceReportBringsTheNewerMessages() throws Exception {
        // The device id stored in Prefs equals the advertising id.
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(app()).getId(), Prefs.getDeviceId(app()));
        Prefs.setLastMessageId(app(), "1");
        // With the last message id set to 1, the report answers only messages 2 and 3, the ones
        // newer than it.
        assertEquals(List.of("2", "3"), field(JsonParser.toList(json(run(14, null)).getJSONArray("messages")), "id"));
    }

    @Test
    public void failuresReportTheirReason() throws Exception {
        // A local server that answers 200 with HTML. The request itself succeeds, but parsing
        // fails, so the result stays null and the failure carries the setFailure message.
        HttpServer notJson = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        notJson.createContext("/", exchange -> {
            byte[] page = "<html></html>".getBytes();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        notJson.start();
        try {
            pointAt(notJson.getAddress().getPort());
            assertNull(run(0, null));
            assertEquals("Dữ liệu không hợp lệ", failure);
            // Stopping it leaves nothing listening on that port. The request then gets no
            // response, and the failure carries the setNoResponse message.
            notJson.stop(0);
            assertNull(run(0, null));
            assertEquals("Không có phản hồi từ máy chủ", failure);
        } finally {
            // Stop is repeated here so the server is released even when an assertion above fails.
            notJson.stop(0);
            pointAt(server.getPort());
        }
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the request fail before any connection is made, with
        // the no-internet message.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(run(0, null));
        assertEquals("Không có kết nối internet", failure);
    }
}
