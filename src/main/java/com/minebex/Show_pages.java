/*
 * Full-screen page reader in which a ViewPager, fed by PagesAdapter, holds pages in reverse order,
 * so pager position pos is page MainActivity.count_page - pos. Selecting a page hides the three
 * bars, updates the bookmark button from bookmarksDataSource and sets the heading title from
 * indexDataSource. Buttons add or remove a bookmark, copy or share the current page body as plain
 * text, open the index or search screens, and step a text zoom kept in default SharedPreferences
 * and applied to the static current_web. The start position comes from the intent extras or from
 * the static num.
 */
package com.minebex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.minebex.database_for_Bookmark.bookmarks;
import com.minebex.database_for_Bookmark.bookmarksDataSource;
import com.minebex.mydatabase_for_headers.index;
import com.minebex.mydatabase_for_headers.indexDataSource;

import java.util.List;

public class Show_pages extends Activity {
    PagesAdapter mAdapter;
    /**
     * Static, so other classes can reach these bars; they are hidden at start and on each page
     * change.
     */
    public static LinearLayout left, top;
    public static LinearLayout botton;
    ViewPager mPager;
    /**
     * A page number, not a pager position; with 500 pages the default 1 opens position 499.
     */
    public static int num = 1;
    SeekBar seekBar1;
    Button add_book_mark;
    TextView page_num;
    indexDataSource datasource_index;
    /**
     * Read by the zoom buttons; this class never assigns it, so it must already refer to the
     * page's WebView when they are pressed.
     */
    public static WebView current_web;
    /**
     * Only used until a zoom button reads the stored preference.
     */
    int textFontSize = 80;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers onCreate failing before the datasource was created.
        if (datasource_index != null) datasource_index.close();

    }



    @Override
    public void onBackPressed() {
        // Back opens Index_list as a new activity and finishes this one instead of returning to a
        // previous screen.
        Intent in = new Intent(Show_pages.this, Index_list.class);
        startActivity(in);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
        // Everything in onCreate sits in one try block, so a failure skips the remaining setup and
        // shows a dialog.
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#543d32"));
        }
        // Android requires window features to be requested before setContentView, so this must
        // stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.show_pages);
        left = (LinearLayout) findViewById(R.id.left_layout);
        top = (LinearLayout) findViewById(R.id.top_layout);
        botton = (LinearLayout) findViewById(R.id.botton);
        botton.setVisibility(View.GONE);
        left.setVisibility(View.GONE);
        top.setVisibility(View.GONE);


        Button index = (Button) findViewById(R.id.index_show);
        page_num = (TextView) findViewById(R.id.num_p);

        TextView all_page = (TextView) findViewById(R.id.textView2);
        // The total page count shown beside the current page number.
        all_page.setText("" + MainActivity.count_page);
        //========================================database for Index=========================================================
        datasource_index = new indexDataSource(this);
        // Opened for the activity's lifetime and closed in onDestroy; the listeners below open
        // their own datasources.
        datasource_index.open();
        //========================================database for bookmark=========================================================
        add_book_mark = (Button) findViewById(R.id.add_bookmark);
        add_book_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookmarksDataSource datasource_high = new bookmarksDataSource(Show_pages.this);
                // Page number is list size minus pager position; with 500 pages, position 0 is
                // page 500.
                List<bookmarks> list_bookmark = datasource_high.getAll_bookmarksBy_numpage("" + (MainActivity.list_pages.size() - mPager.getCurrentItem()));
                if (list_bookmark.size() > 0) {
                    add_book_mark.setBackgroundResource(R.drawable.bookmarkno);
                    bookmarksDataSource datasourceh2 = new bookmarksDataSource(Show_pages.this);
                    // An existing bookmark for the page is deleted and the button shows the empty
                    // icon.
                    datasourceh2.delete_bookmark_pagenum("" + (MainActivity.list_pages.size() - mPager.getCurrentItem()));
                } else {
                    // With no bookmark yet, a dialog asks for its title; only the positive button
                    // saves it, with whatever text was typed, even empty.
                    AlertDialog.Builder builder = new AlertDialog.Builder(Show_pages.this);
                    builder.setTitle("أدخل عنوان للعلامة المرجعية");
                    final EditText input = new EditText(Show_pages.this);
                    input.setInputType(InputType.TYPE_CLASS_TEXT);
                    builder.setView(input);
                    builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            add_book_mark.setBackgroundResource(R.drawable.bookmarkyes);
                            bookmarksDataSource datasource = new bookmarksDataSource(Show_pages.this);
                            datasource.create_bookmark("" + (MainActivity.list_pages.size() - mPager.getCurrentItem()), "" + input.getText().toString());
                        }
                    });
                    builder.setNegativeButton("إلغاء الأمر", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }
            }
        });



        //========================================Show_index=========================================================
        index.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent(Show_pages.this, Index_list.class);
                startActivity(in);
            }
        });
        Intent intent_recived=getIntent();
        // The starting intent must carry extras, or getExtras returns null and the catch below
        // shows the error.
        String text_search=intent_recived.getExtras().getString("text_search");


        mPager = (ViewPager) findViewById(R.id.pager);
        mAdapter = new PagesAdapter(mPager, Show_pages.this,this,text_search);
        mPager.setAdapter(mAdapter);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int po;

            @Override
            public void onPageScrolled(int pos, float v, int i1) {

            }

            @Override
            public void onPageSelected(final int pos) {
                left.setVisibility(View.GONE);
                top.setVisibility(View.GONE);
                botton.setVisibility(View.GONE);
                bookmarksDataSource datasource_high = new bookmarksDataSource(Show_pages.this);
                // Opened for this lookup only and closed right after the list is read.
                List<bookmarks> list_bookmark = datasource_high.getAll_bookmarksBy_numpage("" + (MainActivity.count_page - pos));
                datasource_high.close();
                if (list_bookmark.size() > 0) {
                    add_book_mark.setBackgroundResource(R.drawable.bookmarkyes);
                } else {
                    add_book_mark.setBackgroundResource(R.drawable.bookmarkno);
                }

                // Here the page number uses count_page rather than the list size.
                page_num.setText("" + (MainActivity.count_page - pos));
                final Button title = (Button) findViewById(R.id.title);
                indexDataSource datasource = new indexDataSource(Show_pages.this);
                // Finds the heading whose page range holds the current page p, assuming entries
                // come in ascending page order. Each entry c is compared with its neighbours b and
                // a, where the first and last entries use themselves. With entries at pages 10, 20
                // and 30: p = 9 and p = 15 give the entry at 10, p = 20 gives the entry at 20, and
                // p = 30 and above give the entry at 30. An empty list leaves the title unchanged.
                List<index> list_index_current = datasource.getAll_index(MainActivity.count_page - pos);
                datasource.close();
                for (int i = 0; i < list_index_current.size(); i++) {
                    index b = null;
                    if (i == 0) {
                        b = list_index_current.get(i);
                    } else {
                        b = list_index_current.get(i - 1);
                    }
                    index c = list_index_current.get(i);
                    index a = null;
                    if (i == list_index_current.size() - 1) {
                        a = list_index_current.get(i);
                    } else {
                        a = list_index_current.get(i + 1);
                    }
                    // Page values must read as whole numbers for Integer.parseInt.
                    int int_b = Integer.parseInt("" + b.getPage());
                    int int_c = Integer.parseInt("" + c.getPage());
                    int int_a = Integer.parseInt("" + a.getPage());
                    if (MainActivity.count_page - pos + 1 < int_c && MainActivity.count_page - pos >= int_b) {
                        title.setText("" + b.getTitle());
                        break;
                    }
                    if (MainActivity.count_page - pos + 1 >= int_c && (MainActivity.count_page - pos < int_a || i == list_index_current.size() - 1)) {
                        title.setText("" + c.getTitle());
                        break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });

        Button copy = (Button) findViewById(R.id.home_index);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Copies the current page body as plain text through the system clipboard.
                ClipboardManager clipboard = (ClipboardManager)
                        getSystemService(CLIPBOARD_SERVICE);

//create a new clip data object - The clipdata object contains label and text value
                ClipData clip = ClipData.newPlainText("label", "" + Html.fromHtml(MainActivity.list_pages.get(MainActivity.count_page - 1 - mPager.getCurrentItem()).getBody()));

//Set it as the system’s primary clip data
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "تم نسخ النص", Toast.LENGTH_LONG).show();

            }
        });
        Button search = (Button) findViewById(R.id.icon_search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Show_pages.this, Search.class);
                startActivity(in);
            }
        });
        Button share = (Button) findViewById(R.id.bookmark);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                // Add data to the intent, the receiving app will decide
                // what to do with it.
                share.putExtra(Intent.EXTRA_SUBJECT, "");
                // Html.fromHtml drops the markup, and concatenating with "" yields plain text for
                // the shared message.
                share.putExtra(Intent.EXTRA_TEXT, ""+Html.fromHtml(""+MainActivity.list_pages.get(MainActivity.count_page - 1 - mPager.getCurrentItem()).getBody()));

                // Lets the user pick the receiving app through the system chooser.
                startActivity(Intent.createChooser(share, "Share link!"));
            }
        });
        // Compared as text, so a missing is_index reads "null" and falls to the else branch.
        if (("" + intent_recived.getExtras().get("is_index")).equals("yes")) {
            // Stored in the static num, so later openings without is_index reuse this page; with
            // 500 pages and page 12 the pager opens at position 488.
            num = Integer.parseInt("" + intent_recived.getExtras().get("num_page"));
            mPager.setCurrentItem(MainActivity.count_page - num);
        } else {
            mPager.setCurrentItem(MainActivity.count_page - num);
        }
        seekBar1 = (SeekBar) findViewById(R.id.seekBar);
        // Progress runs 0 to 2126 and is used directly as a pager position, starting from the
        // current one.
        seekBar1.setMax(2126);
        seekBar1.setProgress(mPager.getCurrentItem());
        // onProgressChanged is empty, so the pager moves only when the thumb is released.
        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The thumb's progress is the pager position to open.
                mPager.setCurrentItem(seekBar.getProgress());
            }
        });
        //========================================change size of font=========================================================
        Button pluse = (Button) findViewById(R.id.about_app_index);
        pluse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Show_pages.this);
                SharedPreferences.Editor editor = pref.edit();
                // With nothing stored, the first press saves and applies 100 without adding 10;
                // the next press reads 100 and applies 110.
                if (pref.getString("textFontSize", null) == null) {
                    editor.putString("textFontSize", "100");
                    editor.commit();
                    textFontSize = 100;
                } else {
                    // Stored values stay at most 240; at the limit the zoom keeps the stored value.
                    textFontSize = Integer.parseInt(pref.getString("textFontSize", null));
                    if (textFontSize < 240) {
                        textFontSize = textFontSize + 10;
                        editor.putString("textFontSize", "" + textFontSize);
                        editor.commit();
                    }
                }
                // Applied to the shared WebView whether or not the value changed.
                current_web.getSettings().setTextZoom(textFontSize);
            }
        });
        Button minuse = (Button) findViewById(R.id.minuse);
        minuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Show_pages.this);
                SharedPreferences.Editor editor = pref.edit();
                // As with the plus button, a first press only stores and applies 100.
                if (pref.getString("textFontSize", null) == null) {
                    editor.putString("textFontSize", "100");
                    editor.commit();
                    textFontSize = 100;
                } else {
                    textFontSize = Integer.parseInt(pref.getString("textFontSize", null));
                    // Stored values stay at least 60; a stored 70 becomes 60, and a stored 60 is
                    // applied unchanged.
                    if (textFontSize > 60) {
                        textFontSize = textFontSize - 10;
                        editor.putString("textFontSize", "" + textFontSize);
                        editor.commit();
                    }

                }
                current_web.getSettings().setTextZoom(textFontSize);
            }
        });
    } catch (Exception e) {

        // Shown in place of a crash; the screen stays with whatever setup finished before the
        // failure.
        new ShowMassage(Show_pages.this, "" + e.getMessage(), "");

    }

    }
}
