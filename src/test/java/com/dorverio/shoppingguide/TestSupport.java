/*
 * Keeps one stub ShopServer in a static field shared by every test in the JVM; tests call start in
 * setup and stop in teardown. waitFor drives the Robolectric main looper while the app's requests
 * finish on other threads, and pagerPage finds a pager page's view through its fragment tag.
 */
package com.dorverio.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dataoke.shoppingguide.app411056.R;
import com.dorverio.shoppingguide.page.index.aindex.IndexActivity;

import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * For tests: the stub shop server on the port the app's api_base_url names, a wait for the app's
 * background calls, and the pages of a tab's pager.
 */
public final class TestSupport {

    private static ShopServer server;

    /** Starts a fresh server with the data file's state. */
    public static void start() throws Exception {
        // Stopping first closes any server a previous test left running, so the new one can bind
        // the same port.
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
            // Idling runs callbacks posted to the main thread, such as results delivered from
            // background requests; without it the condition could never change.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The ten-second deadline is checked only after the condition, so a condition that
            // becomes true on the last pass still passes.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                // The short sleep gives background threads time to work between looper passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The view of a page of the pager of a tab (the home or the 9.9 tab). */
    public static View pagerPage(IndexActivity activity, Class<? extends Fragment> tabClass, int position) {
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tabClass.isInstance(tab)) {
                // FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" +
                // position, so position 1 finds the pager's second page.
                return tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position)
                        .getView();
            }
        }
        return null;
    }
}
