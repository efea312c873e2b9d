/*
 * Checks the reading screen opened through Book.open. It covers the pager position, text, number,
 * count and heading shown for a page, and the tap that toggles the three static bars. It also
 * covers the seek bar jump, the marking of searched text, the bookmark toggle and its icon, copy
 * and share of the shown page, and the font buttons that step the stored zoom. Book.shown waits
 * until the page's WebView has received HTML, because Page_AsyncTask loads it in the background.
 */
package com.minebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.minebex.database_for_Bookmark.bookmarksDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShowPagesTest {

    /**
     * Sends a down and an up at the same point 50 ms apart. The GestureDetector set up by
     * Page_AsyncTask reads this as a single tap.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /**
     * Returns the drawable resource the bookmark button's background was made from, so bookmarkyes
     * can be told from bookmarkno.
     */
    private static int icon(Show_pages reader) {
        return shadowOf(reader.findViewById(R.id.add_bookmark).getBackground()).getCreatedFromResId();
    }

    @Test
    public void readingShowsThePageItsNumberAndHeadingTapTogglesBarsSeekBarJumps() throws Exception {
        Show_pages reader = Book.open(5, "");
        WebView web = Book.shown(reader);
        ViewPager pager = (ViewPager) reader.findViewById(R.id.pager);

        // Pages run backwards in the pager: with 12 pages, page 5 sits at position 12 - 5 = 7.
        assertEquals(12 - 5, pager.getCurrentItem());
        assertTrue(Book.html(web).contains("يتبخر الماء بحرارة الشمس"));
        View bars = reader.findViewById(R.id.botton);
        assertEquals("5", ((TextView) bars.findViewById(R.id.num_p)).getText().toString());
        // textView2 shows the page count, and the title button shows the heading of the shown
        // page.
        assertEquals("12", ((TextView) reader.findViewById(R.id.textView2)).getText().toString());
        assertEquals("دورة الماء", ((Button) reader.findViewById(R.id.title)).getText().toString());

        // The bars start hidden. Each tap flips all three together, based on the top bar's current
        // state.
        assertEquals(View.GONE, Show_pages.top.getVisibility());
        tap(web);
        assertEquals(View.VISIBLE, Show_pages.top.getVisibility());
        assertEquals(View.VISIBLE, Show_pages.left.getVisibility());
        assertEquals(View.VISIBLE, Show_pages.botton.getVisibility());
        tap(web);
        assertEquals(View.GONE, Show_pages.top.getVisibility());
        assertEquals(View.GONE, Show_pages.left.getVisibility());
        assertEquals(View.GONE, Show_pages.botton.getVisibility());

        SeekBar seekBar = (SeekBar) reader.findViewById(R.id.seekBar);
        // onStopTrackingTouch is called by hand, as the end of a drag would call it. The pager
        // then moves to the position equal to the progress, 2, and that page's text loads.
        seekBar.setProgress(2);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(Book.html(Book.shown(reader)).contains("يصنع الناس من خشب الأشجار"));
    }

    @Test
    public void searchedTextIsMarkedOnThePage() throws Exception {
        Show_pages reader = Book.open(3, "الماء");
        String html = Book.html(Book.shown(reader));
        // The match at the start of page 3 is wrapped in a span with a background colour, and the
        // p tag in front of it is left as it was.
        assertTrue(html, html.startsWith("<p><span style=\"background-color:#f2c14e\">الماء</span> أصل الحياة"));
    }

    @Test
    public void bookmarkToggleSavesAndRemovesAndTheIconFollowsThePage() throws Exception {
        Show_pages reader = Book.open(5, "");
        // With no bookmark on the page, the button asks for a title in a dialog whose view is the
        // EditText. OK stores the bookmark for page 5 and switches the icon to bookmarkyes.
        reader.findViewById(R.id.add_bookmark).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText("التبخر");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("التبخر", new bookmarksDataSource(reader).getAll_bookmarksBy_numpage("5").get(0).getTitle());
        assertEquals(R.drawable.bookmarkyes, icon(reader));

        ViewPager pager = (ViewPager) reader.findViewById(R.id.pager);
        // The icon is recomputed for each page the pager lands on. The next page has none, and
        // going back shows the stored one again.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertEquals(R.drawable.bookmarkno, icon(reader));
        pager.setCurrentItem(pager.getCurrentItem() - 1);
        assertEquals(R.drawable.bookmarkyes, icon(reader));

        // A second click on a bookmarked page removes its bookmark and resets the icon.
        reader.findViewById(R.id.add_bookmark).performClick();
        assertEquals(0, new bookmarksDataSource(reader).getAll_bookmarksBy_numpage("5").size());
        assertEquals(R.drawable.bookmarkno, icon(reader));
    }

    @Test
    public void copyAndShareTakeTheShownPage() throws Exception {
        Show_pages reader = Book.open(3, "");
        // Here the home_index and bookmark buttons act as copy and share. Both take the shown
        // page's text without its tags, and the text is trimmed before it is compared.
        reader.findViewById(R.id.home_index).performClick();
        ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("الماء أصل الحياة، يوجد في الأنهار والبحار والمطر.",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString().trim());

        reader.findViewById(R.id.bookmark).performClick();
        // Share goes through a chooser whose EXTRA_INTENT carries the page text.
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("الماء أصل الحياة، يوجد في الأنهار والبحار والمطر.", share.getStringExtra(Intent.EXTRA_TEXT).trim());
    }

    @Test
    public void fontButtonsStepTheStoredSizeAndTheShownPageAndLaterPagesTakeIt() throws Exception {
        Show_pages reader = Book.open(5, "");
        WebView web = Book.shown(reader);
        // Show_pages.current_web must point at the shown page's WebView, since that is the view
        // the font buttons change.
        assertSame(web, Show_pages.current_web);
        Button plus = (Button) reader.findViewById(R.id.about_app_index);
        Button minus = (Button) reader.findViewById(R.id.minuse);

        // With no stored size, the first plus click stores 100 and each further click adds 10:
        // 110, then 120. Minus takes 10 off, giving 110 in both the preference and the shown
        // WebView.
        plus.performClick();
        assertEquals("100", PreferenceManager.getDefaultSharedPreferences(reader).getString("textFontSize", null));
        plus.performClick();
        plus.performClick();
        assertEquals(120, web.getSettings().getTextZoom());
        minus.performClick();
        assertEquals("110", PreferenceManager.getDefaultSharedPreferences(reader).getString("textFontSize", null));
        assertEquals(110, web.getSettings().getTextZoom());

        ViewPager pager = (ViewPager) reader.findViewById(R.id.pager);
        // A page four positions on is built after the change. Page_AsyncTask reads the stored 110
        // when it loads that page.
        pager.setCurrentItem(pager.getCurrentItem() + 4);
        assertEquals(110, Book.shown(reader).getSettings().getTextZoom());
    }
}
