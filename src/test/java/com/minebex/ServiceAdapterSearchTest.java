/*
 * Checks that Service_Adapter_search, fed with page search results, binds a row for each result.
 * For the single match here, the row shows that page's preview text in text_index and its id, 8,
 * in num_page.
 */
package com.minebex;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minebex.mydatabase_for_Pages.PagesDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceAdapterSearchTest {

    @Test
    public void bindsThePreviewAndThePageId() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Service_Adapter_search adapter = new Service_Adapter_search(context, R.layout.index_item_son,
                new PagesDataSource(context).get_search("النخلة"), "search");
        assertEquals(1, adapter.getCount());
        // getView is called with no row to reuse, so a new row is built for position 0.
        View row = adapter.getView(0, null, new FrameLayout(context));
        assertEquals("النخلة شجرة طويلة تعيش في الحر", ((TextView) row.findViewById(R.id.text_index)).getText().toString());
        assertEquals("8", ((TextView) row.findViewById(R.id.num_page)).getText().toString());
    }
}
