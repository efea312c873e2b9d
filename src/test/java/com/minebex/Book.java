package com.minebex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** Starts the app as a user does and waits for its background work. */
class Book {

    /** Runs the main looper until the condition holds: AsyncTasks work on real threads. */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    /** Launches MainActivity on a fresh start and waits until it has loaded the pages. */
    static MainActivity start() throws Exception {
        MainActivity.list_pages = null;
        MainActivity.count_page = 0;
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        return main;
    }
}
