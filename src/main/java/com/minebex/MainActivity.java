/*
 * Start screen that loads every page from PagesDataSource into the static list_pages and
 * count_page on a background task, while a progress dialog is showing. These static fields outlive
 * the activity, and PagesAdapter reads count_page as its page count. The single button opens
 * Index_list in a fresh task.
 */
package com.minebex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.minebex.mydatabase_for_Pages.Pages;
import com.minebex.mydatabase_for_Pages.PagesDataSource;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
	 /**
	  * Number of loaded pages; it stays 0 until load_pages succeeds, and PagesAdapter uses it both
	  * as its count and to number the pages.
	  */
	 public static  int count_page =0;
	 public static  int pos =0;
	 /**
	  * Static, so the pages are loaded once per process and shared with the other screens.
	  */
	 public static List<Pages> list_pages ;	 
	 /**
	  * Loads only when the list exists and is empty, so starting this activity again in the same
	  * process does not reload. A null list is skipped, and any exception is swallowed, leaving
	  * count_page unchanged.
	  */
	 void load_pages()
	   {
		try
		{
			if(list_pages!=null)
			if(list_pages.size()<=0)
			{
				PagesDataSource data_pages = new PagesDataSource(MainActivity.this);
				list_pages =  data_pages.getAll_page();
				count_page =list_pages.size();
			}
		 }
		catch(Exception e)
		{
			
		}	 
	   }
	 @Override
	  protected void onCreate(Bundle savedInstanceState) {
		 try
		 {
		    super.onCreate(savedInstanceState);
		    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

		        Window window = getWindow();
		        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		        window.setStatusBarColor(Color.parseColor("#543d32"));
   
       }
		    setContentView(R.layout.activity_main);
			Button showbook = (Button) findViewById(R.id.showbook);
			showbook.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
			Intent inh = new Intent(MainActivity.this,Index_list.class);
			inh.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK); 
			startActivity(inh);
		    }});
			
			// Started after setContentView; AsyncTask runs onPreExecute on the UI thread before
			// doInBackground, so the dialog is up before loading begins.
			new AsyncTaskRunner().execute();
		   }
       catch(Exception ex)
       {
         new ShowMassage(MainActivity.this, ""+ex.getMessage()+" b ", "");
       }
     }

    /**
     * The dialog is shown in onPreExecute and dismissed in onPostExecute, both on the UI thread;
     * the loading runs between them off that thread.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        private String resp;
        @Override
        protected String doInBackground(String... params) {
            	// Creates an empty list first so that load_pages, which skips a null list, goes on
            	// to load.
            	if(list_pages==null)
            		list_pages= new ArrayList<Pages>();
            	load_pages();
			return resp;
        }
        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
        	progressDialog = ProgressDialog.show(MainActivity.this, "الرجاء الأنتظار", " الرجاء الإنتظار جاري تهيئة الصفحات");
			}

			@Override
			protected void onProgressUpdate(String... text) {
			}
		}
	}
