package com.dorverio.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * The stub shop server for tests, on the port the app's api_base_url names, and a wait for the
 * app's background calls.
 */
public final class TestServer {

    private static ShopServer server;

    /** Starts a fresh server with the data file's state. */
    public static void start() throws Exception {
        stop();
        server = new ShopServer(ShopServer.DEFAULT_PORT, ShopServer.DEFAULT_DATA);
        server.start();
    }

    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper until the condition holds (answers of the server have arrived). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
