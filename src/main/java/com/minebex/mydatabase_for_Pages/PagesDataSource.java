package com.minebex.mydatabase_for_Pages;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.minebex.database.DataBaseDBHelper;

import java.util.ArrayList;
import java.util.List;

public class PagesDataSource {

    /**
     * Both column lists keep the order id, body, book, which cursorTo_page reads by position 0, 1,
     * 2.
     */
    private String[] allColumns = {
            "id",
            "body",
            "book"};
    private String allColumns_string = " " +
            " id,body,book " +
            " ";
    private SQLiteDatabase database;
    private DataBaseDBHelper dbHelper;

    public PagesDataSource(Context context) {
        dbHelper = new DataBaseDBHelper(context);
        open();
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }


    /**
     * Also writes search_able, which of the read methods only get_search loads.
     */
    public void insert_page(Pages page) {

        ContentValues values = new ContentValues();
        // put each field and get each field from object

        values.put("id", page.getId());
        values.put("body", page.getBody());
        values.put("book", page.getBook());
        values.put("search_able", page.getSearch_able());
        database.insert("pages", null, values);


    }


    /**
     * Affects every row; SQLite's replace leaves foot unchanged when old_string is empty, and a
     * null argument is bound as the text "null".
     */
    public void update_string_with_replace(String old_string, String new_string) {
        // replace old_string with new_string in the foot column of every page

        database.execSQL(" update pages set foot = replace(foot,?,?)", new Object[]{"" + old_string, "" + new_string});


    }

    public void update_page(Pages page) {

        ContentValues values = new ContentValues();
        // put each field and get each field from object

        values.put("id", page.getId());
        values.put("body", page.getBody());
        values.put("book", page.getBook());
        values.put("search_able", page.getSearch_able());

        // update
        database.update("pages", values, " id = ? ", new String[]{"" + page.getId()});

    }

    public void delete_page(String id_table) {

        database.execSQL(" delete from pages where id = ?", new Object[]{"" + id_table});


    }

    /**
     * Removes every page row, with no condition.
     */
    public void delete_All_pages() {

        database.execSQL("delete from pages ");


    }

    /**
     * Writes the same four fields as update_page, matched on id.
     */
    public void update_Search_able(Pages page) {

        ContentValues values = new ContentValues();
        // put each field and get each field from object

        values.put("id", page.getId());
        values.put("body", page.getBody());
        values.put("book", page.getBook());
        values.put("search_able", page.getSearch_able());

        // update
        database.update("pages", values, " id = ? ", new String[]{"" + page.getId()});

    }

    public List<Pages> getAll_page() {
        List<Pages> all_pages = new ArrayList<>();

        Cursor cursor = database.query("pages", allColumns, null, null, null, null, null);


        // moving to first row
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            // create new object
            Pages page = cursorTo_page(cursor);

            all_pages.add(page);

            cursor.moveToNext();
        }

        // make sure to close the cursor
        cursor.close();

        return all_pages;
    }

    public List<Pages> get_search(String text) {
        List<Pages> all_pages = new ArrayList<>();

        // The pattern wraps text in % wildcards, so an empty text matches every non-null
        // search_able; % or _ inside text also act as wildcards, and SQLite's LIKE ignores case
        // only for ASCII letters.
        Cursor cursor = database.rawQuery("SELECT id,substr(search_able,0,100) FROM pages" +
                " WHERE search_able like ? order by id ", new String[]{"%" + text + "%"});


        // moving to first row
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            // create new object
            Pages one_page = new Pages();

            // Only id and the search_able excerpt are filled; body and book stay null.
            one_page.setId("" + cursor.getString(0));
            one_page.setSearch_able("" + cursor.getString(1));


            all_pages.add(one_page);

            cursor.moveToNext();
        }

        // make sure to close the cursor
        cursor.close();

        return all_pages;
    }

    public List<Pages> getAll_page_by_id(String num) {
        List<Pages> all_pages = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT " + allColumns_string + " FROM pages WHERE id=? ", new String[]{num});


        // moving to first row
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            // create new object
            Pages page = cursorTo_page(cursor);

            all_pages.add(page);

            cursor.moveToNext();
        }

        // make sure to close the cursor
        cursor.close();

        return all_pages;
    }

    private Pages cursorTo_page(Cursor cursor) {


        // create new object
        Pages one_page = new Pages();


        // Concatenating with "" turns a SQL NULL into the string "null" instead of a Java null.
        one_page.setId("" + cursor.getString(0));
        one_page.setBody("" + cursor.getString(1));
        one_page.setBook("" + cursor.getString(2));


        return one_page;
    }
}
