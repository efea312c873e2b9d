/*
 * Checks the index screen against the bundled index. Headings are listed in the top list. A
 * heading with children opens a panel listing them, and a child, or a heading without children,
 * opens Show_pages at its page. The test also covers the close button, the bar buttons, and the
 * dialog shown when a heading's page is not a number. assertOpened is shared with
 * BookmarkListTest.
 */
package com.minebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.minebex.mydatabase_for_headers.index;
import com.minebex.mydatabase_for_headers.indexDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class IndexListTest {

    /**
     * Takes the next started intent off Robolectric's queue, so each click must be checked in the
     * order it happened. A null page skips the extra checks for screens other than Show_pages.
     */
    static void assertOpened(android.app.Activity from, Class<?> screen, String page) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (page != null) {
            assertEquals("yes", next.getStringExtra("is_index"));
            assertEquals(page, next.getStringExtra("num_page"));
        }
    }

    @Test
    public void headingsOpenTheirChildrenOrTheirPageAndTheButtonsOpenTheirScreens() {
        Index_list index = Robolectric.setupActivity(Index_list.class);
        ListView fathers = (ListView) index.findViewById(R.id.list_index);
        ListView sons = (ListView) index.findViewById(R.id.list_son);
        View panel = index.findViewById(R.id.son_layout);
        TextView title = (TextView) index.findViewById(R.id.titleindex);
        assertEquals(4, fathers.getAdapter().getCount());
        // Row 1 is a heading with children, marked by its visible father icon. Row 0 is checked
        // later as a heading that opens its page directly.
        View row = fathers.getAdapter().getView(1, null, fathers);
        assertEquals("الباب الأول: الماء", ((TextView) row.findViewById(R.id.text_index)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.father_icon).getVisibility());

        // Opening the children shows the panel and puts the heading in the title. Choosing the
        // second child hides the panel again and opens that child's page, 5.
        shadowOf(fathers).performItemClick(1);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("الباب الأول: الماء", title.getText().toString());
        assertEquals(2, sons.getAdapter().getCount());
        shadowOf(sons).performItemClick(1);
        assertEquals(View.GONE, panel.getVisibility());
        assertOpened(index, Show_pages.class, "5");

        shadowOf(fathers).performItemClick(1);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // close hides the panel and puts back the index title without opening any screen.
        index.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("الفهرس", title.getText().toString());

        // A heading without children never shows the panel; it opens page 1 straight away.
        shadowOf(fathers).performItemClick(0);
        assertEquals(View.GONE, panel.getVisibility());
        assertOpened(index, Show_pages.class, "1");

        index.findViewById(R.id.search_index).performClick();
        assertOpened(index, Search.class, null);
        index.findViewById(R.id.bookmark).performClick();
        assertOpened(index, Bookmark_list.class, null);
        index.findViewById(R.id.about_app_index).performClick();
        assertOpened(index, About_app.class, null);
        // None of the clicks above may raise a dialog.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aHeadingWithABadPageShowsTheFailureInADialog() {
        // The added heading has page x, which is not a number. It is listed fifth, at position 4,
        // after the 4 bundled headings.
        index broken = new index();
        broken.setId("9");
        broken.setIs_header("1");
        broken.setPage("x");
        broken.setTitle("صفحة خاطئة");
        new indexDataSource(RuntimeEnvironment.getApplication()).insert_index(broken);

        Index_list index = Robolectric.setupActivity(Index_list.class);
        shadowOf((ListView) index.findViewById(R.id.list_index)).performItemClick(4);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The failure is reported in a dialog whose message starts with fill_son, and no screen is
        // started.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("fill_son "));
        assertEquals(null, shadowOf(index).getNextStartedActivity());
    }
}
