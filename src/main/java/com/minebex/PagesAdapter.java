/*
 * Supplies the pages of a ViewPager, each an inflated layout holding a WebView and a page-number
 * label. Each WebView is passed to a new Page_AsyncTask together with the reversed page number and
 * the search text. Every page is tagged with its position. setPrimaryItem uses that tag to find
 * the page now shown and stores its WebView in Show_pages.current_web. The page count comes from
 * MainActivity.count_page.
 */
package com.minebex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class PagesAdapter extends PagerAdapter {
		ViewPager VPager;
    float scaling = 100;
	Context context;
	ArrayList<String> QuranPages;
	Show_pages activity;
	RelativeLayout RelativeLayoutSeekBar;
	View bottomLayout,SoundLayOut,Menu_layout_in,rightMenu;
	TextView page_num ;
	MediaPlayer mediaPlayer ;
	TextView ttt;
	
   	/**
   	 * Passed to every Page_AsyncTask created for a page.
   	 */
   	String text_search = "";
	public PagesAdapter(ViewPager viewPager,Show_pages show_pages,Context context,String text_search)
	{
	this.activity = show_pages;
	this.context = context;
	VPager=viewPager;
	this.text_search = text_search;
	}	
	@Override
	public void setPrimaryItem (ViewGroup container,int position,Object object){
      // The page shown is the one the font buttons of Show_pages act on.
      View current = VPager.findViewWithTag(VPager.getCurrentItem());
      if (current != null)
      Show_pages.current_web = (WebView) current.findViewById(R.id.webView_page_for_ad);
		}
	@Override
	public int getCount() {
		// Read from MainActivity's static count, so the pages must be loaded before the pager is
		// built or it shows none.
		return MainActivity.count_page;
	}
	
	@SuppressLint("SetJavaScriptEnabled")	
    @Override
    public Object instantiateItem(View collection, int pos) {
     LayoutInflater inflater = (LayoutInflater) collection.getContext()
			      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     View page = inflater.inflate(R.layout.page_for_ad, null);
     // The position tag lets setPrimaryItem find this page with findViewWithTag(getCurrentItem()).
     page.setTag(pos);
     WebView web = (WebView) page.findViewById(R.id.webView_page_for_ad);
     // Overwritten for each new page, so the field ends up holding the label of the most recently
     // created one.
     page_num = (TextView) page.findViewById(R.id.num_p);
     // Pages are numbered in reverse: with count_page 604, position 0 gets page 604 and position
     // 603 gets page 1.
     new  Page_AsyncTask(pos,web,VPager,context,activity,MainActivity.count_page-pos,text_search);
     page_num.setText(""+(MainActivity.count_page-pos));
     ((ViewPager) collection).addView(page,0);
        
             return page;    
     }
  
    @Override
     public void destroyItem(View container, int position, Object object) {
    ((ViewPager) container).removeView((View) object);
    }

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The object is the page view returned by instantiateItem, so identity is enough.
		return view == ((View) object);
	}
	@Override
	public Parcelable saveState() {
	// Returning null keeps no adapter state across the pager's save and restore.
	return null;
	}
      

}
