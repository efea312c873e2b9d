/*
 * Checks the search screen. Typing in the field lists matches at once, in index headings by
 * default or in page text after allbook. Choosing a result opens Show_pages at its page with the
 * typed text as text_search. search_done repeats the search with a new adapter. row reads one text
 * field of a freshly built row. opened clicks a result and checks that Show_pages was started as
 * from the index.
 */
package com.minebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static Intent opened(Search search, ListView list, int position) {
        shadowOf(list).performItemClick(position);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(Show_pages.class.getName(), next.getComponent().getClassName());
        assertEquals("yes", next.getStringExtra("is_index"));
        return next;
    }

    @Test
    public void typingListsHeadingsOrPagesAndAResultOpensItsPageWithTheText() {
        Search search = Robolectric.setupActivity(Search.class);
        ListView list = (ListView) search.findViewById(R.id.listView1);
        ((EditText) search.findViewById(R.id.editText1)).setText("الماء");

        // Typing alone runs the search, with no button pressed. Three headings match, and the
        // third is at page 5.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("دورة الماء", row(list, 2, R.id.text_index));
        Intent heading = opened(search, list, 2);
        assertEquals("5", heading.getStringExtra("num_page"));
        assertEquals("الماء", heading.getStringExtra("text_search"));

        // allbook switches to page text: four pages match, and the second row shows the text of
        // page 3.
        search.findViewById(R.id.allbook).performClick();
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("الماء أصل الحياة، يوجد في الأنهار والبحار والمطر.", row(list, 1, R.id.text_index));
        assertEquals("3", opened(search, list, 1).getStringExtra("num_page"));

        // allindex switches back to headings, giving the same three results for the same text.
        search.findViewById(R.id.allindex).performClick();
        assertEquals(3, list.getAdapter().getCount());

        ((EditText) search.findViewById(R.id.editText1)).setText("كلمة غير موجودة");
        // Text that matches nothing leaves an empty adapter.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void searchDoneRunsTheSameSearch() {
        Search search = Robolectric.setupActivity(Search.class);
        ListView list = (ListView) search.findViewById(R.id.listView1);
        ((EditText) search.findViewById(R.id.editText1)).setText("الأشجار");
        // The adapter built by typing is kept so that the test can show search_done replaces it
        // with a new one.
        ListAdapter typed = list.getAdapter();

        search.findViewById(R.id.search_done).performClick();
        assertNotSame(typed, list.getAdapter());
        assertEquals(3, list.getAdapter().getCount());
        Intent heading = opened(search, list, 0);
        assertEquals("7", heading.getStringExtra("num_page"));
        assertEquals("الأشجار", heading.getStringExtra("text_search"));
    }
}
