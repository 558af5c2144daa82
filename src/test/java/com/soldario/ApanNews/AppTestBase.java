package com.soldario.ApanNews;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import newsapi.NewsServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

// Starts the stand-in server on a free port and points the app at it.
public abstract class AppTestBase {
    protected NewsServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port. The app reads its base URL from this
        // property.
        server = NewsServer.start(0);
        System.setProperty("apannews.baseUrl", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // Runs the main looper until the condition holds, as the answers from the server arrive.
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 15 seconds. Each round first runs the work queued on the main looper,
        // then sleeps 20 ms so background answers can post.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    // A request that failed: the screen says so and its progress dialog is gone.
    protected static void waitForFailure() throws Exception {
        waitFor(() -> "Something went wrong, please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    // Both network infos disconnected, as Network.checkInternet reads them.
    protected static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Types 0 and 1 are ConnectivityManager's mobile and Wi-Fi types.
        for (int type = 0; type <= 1; type++) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
    }

    // A form POST straight to the stand-in server, as "k1", "v1", "k2", "v2"...
    protected JSONObject post(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        // form must have an even length, since an odd one throws on form[i + 1]. Only values are
        // URL-encoded; keys go as they are.
        for (int i = 0; i < form.length; i += 2) {
            body.append(i > 0 ? "&" : "").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter reads the whole body as one token. An empty body throws, and so
            // does an error status from getInputStream.
            return new JSONObject(scanner.useDelimiter("\\A").next());
        }
    }
}
