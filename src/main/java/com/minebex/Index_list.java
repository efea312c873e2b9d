/*
 * Shows a two-level table of contents. Top-level entries from indexDataSource.get_search_father
 * fill list_index_father, which father_ad shows. Tapping one calls fill_son: this loads that
 * entry's children through get_search_son into the overlay son_layout. If there are no children,
 * it opens Show_pages at the parent's page instead. Tapping a child opens its page, the close
 * button hides the overlay, and the other buttons start Search, Bookmark_list and About_app.
 */
package com.minebex;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minebex.mydatabase_for_headers.index;
import com.minebex.mydatabase_for_headers.indexDataSource;

import java.util.ArrayList;
import java.util.List;

public class Index_list extends Activity {
TextView titleindex;
ListView list_father,list_son;
Button close ;
List<index> list_index_all = new ArrayList<index>();           
List<index> list_index_father = new ArrayList<index>(); 
List<index> list_index_son = new ArrayList<index>(); 
Service_Adapter father_ad;                                                           
Service_Adapter son_a ; 
public FragmentManager manager;
/**
 * Set only by fill_index_from_string, to the id of the first top-level entry.
 */
String id_root = "";
RelativeLayout son_layout;
/**
 * Reloads the top-level lists and records the first entry's id. Any exception, such as get(0) on
 * an empty result, is shown through ShowMassage instead of ending the activity.
 */
void fill_index_from_string()
  {
  try
  {
	  list_index_all.clear();
	  list_index_all = new indexDataSource(Index_list.this).get_search_father();
	  list_index_father = new indexDataSource(Index_list.this).get_search_father();
	  id_root = ""+list_index_all.get(0).getId();
	  list_father.setAdapter(father_ad);
	  
  }
  catch(Exception e)
  {
	  new ShowMassage(Index_list.this, ""+e.getMessage(), "");
  }
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requestWindowFeature has to run before setContentView, or Android throws.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.index_list);
    titleindex = (TextView) findViewById(R.id.titleindex);
    // This is the default heading, restored whenever the child overlay closes or a parent entry
    // turns out to have no children.
    titleindex.setText("الفهرس");
    	Button search = (Button) findViewById(R.id.search_index);
    	search.setOnClickListener(new View.OnClickListener()
	 	{
			@Override
			public void onClick(View v)
			{
				Intent in = new Intent(Index_list.this,Search.class);
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK); 
				startActivity(in);
			}});
	     Button book = (Button) findViewById(R.id.bookmark);
		 	book.setOnClickListener(new View.OnClickListener()
		 	{

				@Override
				public void onClick(View v) {
					Intent inttt = new Intent(Index_list.this,Bookmark_list.class);
					inttt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK); 
					startActivity(inttt);
					
				}});
		 	
      Button about = (Button) findViewById(R.id.about_app_index);
      about.setOnClickListener(new View.OnClickListener()
      {

				@Override
			public void onClick(View v) {
					Intent inttt = new Intent(Index_list.this,About_app.class);
					startActivity(inttt);	
			}});
	list_father = (ListView)findViewById(R.id.list_index);
	// A tap on a parent is ignored while the child overlay is showing. son_layout is assigned
	// later in onCreate, but this listener only runs after onCreate has returned.
	list_father.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
		  public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			if(son_layout.getVisibility()!=View.VISIBLE)
			{
				fill_son(position);
			}
			}
			});
			// son_a is bound to list_index_son, and fill_son only clears and refills that
			// same list object. Replacing the list instead would leave the adapter showing the old
			// one.
			list_index_son.clear();
			// The lists are emptied and the top-level one reloaded before father_ad is built over
			// it.
			list_index_all.clear();
			list_index_father.clear();
			list_son = (ListView)findViewById(R.id.list_son);
			son_a = new Service_Adapter(Index_list.this, R.layout.index_item_son, list_index_son,"son");
			// fill_son reads list_index_father by the position the ListView reports, so father_ad
			// must be built over this same list object.
			list_index_father = new indexDataSource(Index_list.this).get_search_father();
			 father_ad = new Service_Adapter(Index_list.this, R.layout.index_item, list_index_father,"father");
			list_father.setAdapter(father_ad);
			list_son.setAdapter(son_a);
			// A child tap hides the overlay first, then opens Show_pages at that child's page in a
			// fresh task.
			list_son.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			try
			{
				 son_layout.setVisibility(View.GONE);
				 Intent inttt = new Intent(Index_list.this,Show_pages.class);
				 inttt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK); 
				 inttt.putExtra("is_index", "yes");
				 inttt.putExtra("text_search", "");
				 inttt.putExtra("num_page",""+(Integer.parseInt(""+ list_index_son.get(position).getPage())));
				 startActivity(inttt);
			}
			catch(Exception ex)
			{
			// Parse errors from the child's page number end here and are shown as a message.
			new ShowMassage(Index_list.this, " onItemClick "+ex.getMessage(), "");
			}			
			}});
			close = (Button) this.findViewById(R.id.close);
			close.setOnClickListener(new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
			{
			son_layout.setVisibility(RelativeLayout.GONE);
			titleindex.setText("الفهرس");
			}});
			// The overlay starts hidden, so the first tap on a parent reaches fill_son.
			son_layout = (RelativeLayout) findViewById(R.id.son_layout);
			son_layout.setVisibility(RelativeLayout.GONE);
			}
/**
 * position indexes list_index_father.
 */
void fill_son(int position)
{
	try
	{
		// Cleared and refilled in place, so son_a keeps showing this list.
		list_index_son.clear();
		String id_father_2 = list_index_father.get(position).getId();
		// Children are looked up by the id of the tapped parent.
		List<index> list_index_found = new indexDataSource(Index_list.this).get_search_son(id_father_2);
		list_index_son.addAll(list_index_found);
		son_a.notifyDataSetChanged();
		// A parent with, say, three children opens the overlay titled with that parent. A parent
		// with none opens its own page directly.
		if(list_index_son.size()>0 )
		{
			son_layout.setVisibility(RelativeLayout.VISIBLE);
			titleindex.setText(""+list_index_father.get(position).getTitle());
		}	
		else
		{
			titleindex.setText("الفهرس");
			son_layout.setVisibility(RelativeLayout.GONE);
			Intent inttt = new Intent(Index_list.this,Show_pages.class);
			inttt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK); 
			inttt.putExtra("is_index", "yes");
			inttt.putExtra("text_search", "");
			inttt.putExtra("num_page",""+(Integer.parseInt(""+ list_index_father.get(position).getPage())));
			startActivity(inttt);
		}
	}
		catch(Exception ex)
		{
		// Any failure, such as a non-numeric page or a bad position, is shown as a message
		// prefixed with the method name.
		new ShowMassage(Index_list.this, "fill_son "+ex.getMessage(), "");
		}	
	}		
}
