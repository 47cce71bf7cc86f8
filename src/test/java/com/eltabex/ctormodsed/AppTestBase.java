package com.eltabex.ctormodsed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Looper;

import com.eltabex.ctormodsed.ads.AdConfig;
import com.eltabex.ctormodsed.ads.AdsManager;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Robolectric starts MyApplication from the manifest before each test. Unless a test class points
 * the app at a stand-in server, nothing answers its requests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StandInServer server;

    @BeforeClass
    public static void nothingAnswers() throws IOException {
        // Takes a free port and closes it at once, so the proxy points where nothing listens and
        // every request fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            pointAt(socket.getLocalPort());
        }
    }

    /** Starts the stand-in server on the given data file and points the app at it. */
    protected static void serve(String dataFile) throws Exception {
        server = new StandInServer(dataFile);
        pointAt(server.getPort());
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.stop();
        server = null;
    }

    protected static void pointAt(int port) {
        // HttpURLConnection sends plain http requests through this proxy, so whatever host the app
        // names reaches this port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets every task queued so far finish, then runs what it posted to the main thread. */
    protected static void finishTasks() throws Exception {
        // SERIAL_EXECUTOR runs tasks in order, so when this empty one ends, all queued before it
        // have ended; 30 seconds bounds a hung request.
        FutureTask<Void> last = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(last);
        last.get(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's singletons keep the application they were made with, and each test has its own. */
    @After
    public void forgetApplication() throws Exception {
        // Lets this test's tasks report before the singletons are cleared, so none reaches the
        // next test's instances.
        finishTasks();
        AdsManager.instance = null;
        AdConfig.instance = null;
    }
}
