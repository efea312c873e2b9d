package com.minebex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

    /** Opens Show_pages at a page as the index, the bookmarks and the search open it. */
    static Show_pages open(int page, String textSearch) throws Exception {
        start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Show_pages.class);
        intent.putExtra("is_index", "yes");
        intent.putExtra("num_page", "" + page);
        intent.putExtra("text_search", textSearch);
        Show_pages reader = Robolectric.buildActivity(Show_pages.class, intent).setup().get();
        shown(reader);
        return reader;
    }

    /** The WebView of the page at the pager's current position, once its text has loaded. */
    static WebView shown(Show_pages reader) throws Exception {
        final ViewPager pager = (ViewPager) reader.findViewById(R.id.pager);
        idleUntil(() -> pager.findViewWithTag(pager.getCurrentItem()) != null);
        final WebView web = (WebView) pager.findViewWithTag(pager.getCurrentItem()).findViewById(R.id.webView_page_for_ad);
        idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return web;
    }

    static String html(WebView web) {
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
}
