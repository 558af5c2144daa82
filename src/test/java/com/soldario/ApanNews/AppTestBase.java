package com.soldario.ApanNews;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import newsapi.NewsServer;

import org.junit.After;
import org.junit.Before;

// Starts the stand-in server on a free port and points the app at it.
public abstract class AppTestBase {
    protected NewsServer server;

    @Before
    public void startServer() throws Exception {
        server = NewsServer.start(0);
        System.setProperty("apannews.baseUrl", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // Runs the main looper until the condition holds, as the answers from the server arrive.
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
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
}
