/*
 * Checks the first start. MainActivity copies the bundled database, loads all 12 pages into its
 * static list and count, and hides its progress dialog. Book.start clears those statics first so
 * that an earlier test cannot leave them filled. The showbook button then opens the index.
 */
package com.minebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startCopiesAndLoadsTheBookThenShowbookOpensTheIndex() throws Exception {
        MainActivity main = Book.start();

        // The first loaded page has id 1, and the last one holds the book's closing text.
        assertEquals(12, MainActivity.count_page);
        assertEquals(12, MainActivity.list_pages.size());
        assertEquals("1", MainActivity.list_pages.get(0).getId());
        assertTrue(MainActivity.list_pages.get(11).getBody().contains("انتهى الكتاب التجريبي"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        main.findViewById(R.id.showbook).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Index_list.class.getName(), next.getComponent().getClassName());
    }
}
