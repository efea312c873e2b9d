/*
 * Searches both the index headings and the page text, on every keystroke or when the done button
 * is pressed. Heading hits from indexDataSource.get_search go into list_search_head, and page hits
 * from PagesDataSource.get_search go into list_search. all_index chooses which list the shared
 * adapter shows: 0 for headings, 1 for pages. Two buttons set it and swap their colors. Tapping a
 * result opens Show_pages at that page with the search text passed along.
 */
package com.minebex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.minebex.mydatabase_for_Pages.Pages;
import com.minebex.mydatabase_for_Pages.PagesDataSource;
import com.minebex.mydatabase_for_headers.index;
import com.minebex.mydatabase_for_headers.indexDataSource;

import java.util.List;

public class Search extends Activity{
	
	Button allbook,allindex;
	EditText editText;
	List<Pages>  list_search ;
	List<index>  list_search_head ;
	custom_adabter custom_adabt;
	/**
	 * 0 shows heading results and 1 shows page results; getCount, getView and the click listeners
	 * all read it.
	 */
	int all_index =0;
	/**
	 * The latest query, sent to Show_pages with the chosen result.
	 */
	String text_search = "";
	@Override
	  protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		  
		 if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

		        Window window = getWindow();
		        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		        window.setStatusBarColor(Color.parseColor("#543d32"));
 
     }
		  setContentView(R.layout.search);
		  editText= (EditText)findViewById(R.id.editText1);  
		  editText.addTextChangedListener(new TextWatcher()
		  {
			  @Override
			  public void afterTextChanged(Editable s)
			  {						
			  }
			  @Override
			  public void beforeTextChanged(CharSequence s, int start, int count,int after) 
			  {
			  }
			  @Override
			  public void onTextChanged(CharSequence s, int start, int before,int count)
			  {
				  // Each keystroke queries both sources and installs a new adapter, so switching
				  // modes later needs no new query.
				  text_search = ""+editText.getText();
			  indexDataSource datasource_index = new indexDataSource(Search.this);
			  list_search_head = datasource_index.get_search(""+editText.getText());
			  PagesDataSource datasource_pages = new PagesDataSource(Search.this);
			  list_search = datasource_pages.get_search(""+editText.getText());
			  ListView list = (ListView) findViewById(R.id.listView1);
			  custom_adabt=new custom_adabter();
			  list.setAdapter(custom_adabt);
			  list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			  @Override
			  public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			   Intent inttt = new Intent(Search.this,Show_pages.class);
			   inttt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK); 
			   inttt.putExtra("is_index", "yes");
               inttt.putExtra("text_search", ""+text_search);
				  // In heading mode the entry's page is sent. In page mode the page's id is used
				  // as its page number.
				  if(all_index==0)
				   inttt.putExtra("num_page",""+(Integer.parseInt(""+ list_search_head.get(position).getPage())));
				  else
				   inttt.putExtra("num_page",""+(Integer.parseInt(""+ list_search.get(position).getId())));
			   startActivity(inttt);
			  }});
			  
			  }
			});
      Button search_done = (Button)findViewById(R.id.search_done);
      search_done.setOnClickListener(new View.OnClickListener()
      {
		@Override
		public void onClick(View v) {
    	   // Hides the soft keyboard before running the same search as on typing.
    	   InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		   imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		   text_search = ""+editText.getText();
		   indexDataSource datasource_index = new indexDataSource(Search.this);
			  list_search_head = datasource_index.get_search(""+editText.getText());
			  PagesDataSource datasource_pages = new PagesDataSource(Search.this);
			  list_search = datasource_pages.get_search(""+editText.getText());
			  ListView list = (ListView) findViewById(R.id.listView1);
			  custom_adabt=new custom_adabter();
			  list.setAdapter(custom_adabt);
			  list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			  @Override
			  public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		      Intent inttt = new Intent(Search.this,Show_pages.class);
		      inttt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK); 
		      inttt.putExtra("is_index", "yes");
		      inttt.putExtra("text_search", ""+text_search);
			  if(all_index==0)
			    inttt.putExtra("num_page",""+(Integer.parseInt(""+ list_search_head.get(position).getPage())));
			  else
		      inttt.putExtra("num_page",""+(Integer.parseInt(""+ list_search.get(position).getId())));
		      startActivity(inttt);
		     }});
		}});       
      allbook = (Button)findViewById(R.id.allbook);
      allbook.setOnClickListener(new View.OnClickListener()
      {
		@Override
		public void onClick(View v) {
			// Only changes which list the adapter reads; custom_adabt is null until the first
			// search, hence the check.
			all_index = 1;
			allbook.setBackgroundColor(Color.parseColor("#b3816a"));
			allindex.setBackgroundColor(Color.parseColor("#543d32"));
		
			if(custom_adabt!=null)
			custom_adabt.notifyDataSetChanged();
			
		}});
      allindex = (Button)findViewById(R.id.allindex);
      allindex.setOnClickListener(new View.OnClickListener()
      {
		@Override
		public void onClick(View v) {
			all_index = 0;
			allbook.setBackgroundColor(Color.parseColor("#543d32"));
			allindex.setBackgroundColor( Color.parseColor("#b3816a"));
		
			if(custom_adabt!=null)
			custom_adabt.notifyDataSetChanged();
			
		}});
	 } 
    
  @Override
    public void onDestroy() 
	{
      super.onDestroy();
      // Finishes the activity as it is destroyed.
      finish();
     }

 class custom_adabter extends BaseAdapter{

     @Override
      public int getCount() {
    	// Counts whichever list all_index selects; both are filled by the same search, so either
    	// is set once a search has run.
    	return (all_index == 0)? list_search_head.size():list_search.size();
	}
      @Override
      public Object getItem(int position) {
      return null;
      }
	@Override
	public long getItemId(int position) {
    	return 0;}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
      if(convertView == null)
	   {
	  	  LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          convertView = vi.inflate(R.layout.index_item, null);
	   }
	TextView num =(TextView) convertView.findViewById(R.id.num_page);
	TextView text =(TextView) convertView.findViewById(R.id.text_index);
	TextView father_icon = (TextView) convertView.findViewById(R.id.father_icon);
	// Results are a flat list, so the parent marker of the index layout is hidden.
	father_icon.setVisibility(TextView.GONE);
	if(all_index==0)
	{
	index row_pos = list_search_head.get(position);
	// The number shown is the stored page minus one: page "15" appears as 14, while a tap still
	// sends 15.
	num.setText(""+(Integer.parseInt(""+row_pos.getPage())-1));
	text.setText(""+row_pos.getTitle());
	}
	else
	{ 
	Pages row_pos = list_search.get(position);
	num.setText(""+(Integer.parseInt(""+row_pos.getId())-1));
	// The preview is cut to the first 100 characters; a 250-character page shows 100, a
	// 60-character one shows in full.
	if(row_pos.getSearch_able().length()>100)
      text.setText(""+row_pos.getSearch_able().substring(0, 100));
	else
	  text.setText(""+row_pos.getSearch_able());
  	}
	return convertView;
	}	
   }
}
