package com.minebex;

import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.minebex.mydatabase_for_Pages.Pages;
import com.minebex.mydatabase_for_Pages.PagesDataSource;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads one page into its WebView. PagesAdapter keeps no reference to it, so it starts itself:
 * the row is read off the UI thread, then shown as HTML with every occurrence of text_search
 * marked, at the text zoom stored in the preference textFontSize. A tap on the page shows or
 * hides the three bars of Show_pages.
 */
public class Page_AsyncTask extends AsyncTask<String, String, List<Pages>> {
	WebView webView;
	Context context;
	int num_page;
	String text_search;

	public Page_AsyncTask(int pos, WebView webView, ViewPager pager, Context context, Show_pages activity, int num_page, String text_search) {
		this.webView = webView;
		this.context = context;
		this.num_page = num_page;
		this.text_search = text_search;
		// A WebView does not call an OnClickListener, so the tap is taken from its touch events.
		final GestureDetector tap = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				int visibility = (Show_pages.top.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE;
				Show_pages.left.setVisibility(visibility);
				Show_pages.top.setVisibility(visibility);
				Show_pages.botton.setVisibility(visibility);
				return false;
			}
		});
		webView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				tap.onTouchEvent(event);
				return false;
			}
		});
		execute();
	}

	@Override
	protected List<Pages> doInBackground(String... params) {
		PagesDataSource data = new PagesDataSource(context);
		List<Pages> page = data.getAll_page_by_id("" + num_page);
		data.close();
		return page;
	}

	@Override
	protected void onPostExecute(List<Pages> result) {
		if (result.size() <= 0)
			return;
		String body = result.get(0).getBody();
		if (text_search != null && text_search.length() > 0) {
			// Only text outside the tags is marked: a match may not be followed by '>' before '<'.
			body = body.replaceAll(Pattern.quote(text_search) + "(?![^<]*>)",
					Matcher.quoteReplacement("<span style=\"background-color:#f2c14e\">" + text_search + "</span>"));
		}
		String textFontSize = PreferenceManager.getDefaultSharedPreferences(context).getString("textFontSize", null);
		if (textFontSize != null)
			webView.getSettings().setTextZoom(Integer.parseInt(textFontSize));
		webView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
	}
}
