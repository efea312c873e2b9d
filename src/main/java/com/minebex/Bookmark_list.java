/*
 * Shows the saved bookmarks in a list and lets the user open or delete them. onCreate loads every
 * bookmark from bookmarksDataSource into list_bookmark, and the inner adapter reads that field on
 * every getCount and getView call. Tapping a row or its title starts Show_pages at the bookmark's
 * page in a fresh task. The row's delete button removes the bookmark from storage and reloads the
 * whole list before refreshing the adapter. Two buttons lead to Index_list and About_app.
 */
package com.minebex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.minebex.database_for_Bookmark.bookmarks;
import com.minebex.database_for_Bookmark.bookmarksDataSource;

import java.util.List;

public class Bookmark_list extends Activity {
	/**
	 * Shared by onCreate, the click listeners and custom_adabter, and may be replaced by a delete;
	 * it must hold a list before the ListView first asks for its row count.
	 */
	List<bookmarks> list_bookmark ;
	@Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
		 // setStatusBarColor exists only from API 21, and the color takes effect only when
		 // translucent status is cleared and the window draws the system bar backgrounds.
		 if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

		        Window window = getWindow();
		        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		        window.setStatusBarColor(Color.parseColor("#543d32"));
   
       }
	    
	    setContentView(R.layout.bookmark_list);
	    
	 	// Loaded before setAdapter, because getCount reads list_bookmark.size() as soon as the
	 	// ListView lays out.
	 	list_bookmark = new bookmarksDataSource(Bookmark_list.this).getAll_bookmarks();
		
	 	ListView list_bookmark_listview = (ListView) findViewById(R.id.listView1);
	 	list_bookmark_listview.setAdapter(new custom_adabter());
	 	list_bookmark_listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
		int position, long id) {
		Intent inttt = new Intent(Bookmark_list.this,Show_pages.class);
		// NEW_TASK together with CLEAR_TASK empties the current task, so Show_pages becomes its
		// only activity and Back does not return here.
		inttt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK); 
		inttt.putExtra("is_index", "yes");
		inttt.putExtra("text_search", "");
		// The page is converted to a string, parsed and turned back into a string, so a stored
		// "012" is sent as "12"; a page that is not numeric throws NumberFormatException inside
		// the click.
		inttt.putExtra("num_page",""+(Integer.parseInt(""+ list_bookmark.get(position).getPage())));
		startActivity(inttt);
		}});
	 	Button book = (Button) findViewById(R.id.index);
	 	book.setOnClickListener(new View.OnClickListener()
	 	{

			@Override
			public void onClick(View v) {
				Intent inttt = new Intent(Bookmark_list.this,Index_list.class);
				inttt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK); 
				startActivity(inttt);
				
			}});
	 	
	 	  Button about = (Button) findViewById(R.id.about_app_index);
	 	  about.setOnClickListener(new View.OnClickListener()
	 	  {

				@Override
				public void onClick(View v) {
					// No task flags are set here, so this list stays under About_app on the back
					// stack.
					Intent inttt = new Intent(Bookmark_list.this,About_app.class);
					startActivity(inttt);
					
				}});
			
	 	
	}	
/**
 * Binds each row by its position in list_bookmark; the item click and the row's own buttons read
 * that list directly.
 */
class custom_adabter extends BaseAdapter{

	@Override
	public int getCount() {
		return list_bookmark.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
	// A recycled row is only inflated when none is supplied; the listeners below are set again on
	// every call, replacing the old ones so they capture the current position.
	if(convertView == null){
		
		  LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        convertView = vi.inflate(R.layout.bookmark_item, null);
	 }
	TextView num =(TextView) convertView.findViewById(R.id.num_page);
	TextView text =(TextView) convertView.findViewById(R.id.text_index);
	Button delete =(Button) convertView.findViewById(R.id.delete);
	// Tapping the title does the same as the row click, because the row's clickable children can
	// take the touch from the ListView.
	text.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
			Intent inttt = new Intent(Bookmark_list.this,Show_pages.class);
			inttt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK); 
			inttt.putExtra("is_index", "yes");
			inttt.putExtra("text_search", "");
			inttt.putExtra("num_page",""+(Integer.parseInt(""+ list_bookmark.get(position).getPage())));
			startActivity(inttt);
			}});
	 delete.setOnClickListener(new View.OnClickListener()
	 {
		@Override
		public void onClick(View v)
		{
			// Deletes by the bookmark's id, then reloads from storage rather than removing the
			// element, so the rows match what is stored; notifyDataSetChanged makes the ListView
			// recount over the new list.
			bookmarks row_pos = list_bookmark.get(position);
			new bookmarksDataSource(Bookmark_list.this).delete_bookmark(""+row_pos.getId());
			list_bookmark.clear();
			list_bookmark = new bookmarksDataSource(Bookmark_list.this).getAll_bookmarks();
			notifyDataSetChanged();
			
			
		}});
	 
	bookmarks row_pos = list_bookmark.get(position);
	// Shows the page as a parsed integer, so a stored "07" appears as 7.
	num.setText(""+(Integer.parseInt(""+row_pos.getPage())));
	text.setText(""+row_pos.getTitle());
	
	return convertView;
	}
	
}

}
