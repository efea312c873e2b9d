/*
 * Checks the bookmark list screen end to end. Two bookmarks are written through
 * bookmarksDataSource before the activity is set up. The test then checks the page and title shown
 * in each row, and that a row click and a click on the title both open Show_pages at that row's
 * page. It also checks that the delete button removes the row from the adapter and the bookmark
 * from the table, and that the bar buttons open the index and the about screen.
 */
package com.minebex;

import static com.minebex.IndexListTest.assertOpened;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.minebex.database_for_Bookmark.bookmarksDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class BookmarkListTest {

    @Test
    public void bookmarksAreListedOpenTheirPageAndDeleteRemovesThem() {
        bookmarksDataSource data = new bookmarksDataSource(RuntimeEnvironment.getApplication());
        // These are written before setupActivity so that they are already stored when the list is
        // built.
        data.create_bookmark("5", "التبخر");
        data.create_bookmark("9", "الظل");

        Bookmark_list bookmarks = Robolectric.setupActivity(Bookmark_list.class);
        ListView list = (ListView) bookmarks.findViewById(R.id.listView1);
        assertEquals(2, list.getAdapter().getCount());
        // Both rows are built before any click, so the delete button taken from the first one is
        // used after the two opening checks.
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("5", ((TextView) first.findViewById(R.id.num_page)).getText().toString());
        assertEquals("التبخر", ((TextView) first.findViewById(R.id.text_index)).getText().toString());

        // A click on the row and a click on the title text are separate paths. Each must start
        // Show_pages with its own row's page, 5 for the first and 9 for the second.
        Shadows.shadowOf(list).performItemClick(0);
        assertOpened(bookmarks, Show_pages.class, "5");
        second.findViewById(R.id.text_index).performClick();
        assertOpened(bookmarks, Show_pages.class, "9");

        // Deleting the first row leaves one row, which is now the second bookmark. The table check
        // shows that page 5 is gone and that one bookmark remains.
        first.findViewById(R.id.delete).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("الظل", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.text_index)).getText().toString());
        assertEquals(0, data.getAll_bookmarksBy_numpage("5").size());
        assertEquals(1, data.getAll_bookmarks().size());

        bookmarks.findViewById(R.id.index).performClick();
        assertOpened(bookmarks, Index_list.class, null);
        bookmarks.findViewById(R.id.about_app_index).performClick();
        assertOpened(bookmarks, About_app.class, null);
    }
}
