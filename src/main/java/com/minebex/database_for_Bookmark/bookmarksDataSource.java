package com.minebex.database_for_Bookmark;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.minebex.database.DataBaseDBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Bookmarks data source
 * contains :
 * <p/>
 * public bookmarksDataSource(Context context)
 * void open()
 * void close()
 * void create_bookmark(String page_num, String name_book_mark)
 * void delete_bookmark(String id)
 * void delete_bookmark_pagenum(String num)
 * List<bookmarks> getAll_bookmarks()
 * bookmarks cursorTo_bookmark(Cursor cursor)
 * List<bookmarks> getAll_bookmarksBy_numpage
 */
public class bookmarksDataSource {
    private SQLiteDatabase database;
    private DataBaseDBHelper dbHelper;
    /**
     * The order must match the positions read in cursorTo_bookmark: 0 id, 1 title, 2 page, 3
     * created_at.
     */
    private String[] allColumns = {
            "id",
            "title",
            "page",
            "created_at"};

    /**
     * constructor
     *
     * @param context context
     */
    public bookmarksDataSource(Context context) {
        // Building the helper may delete and recopy the database file before it is opened here.
        dbHelper = new DataBaseDBHelper(context);
        open();
    }

    /**
     * open dp
     *
     * @throws SQLException
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * close db
     */
    public void close() {
        // Closes the connection; database is stale after this until open is called again.
        dbHelper.close();
    }

    /**
     * create  bookMark with name and page
     *
     * @param page_num        page_num
     * @param name_book_mark  name
     */
    public void create_bookmark(String page_num, String name_book_mark) {


        ContentValues values = new ContentValues();

        values.put("created_at", "" + System.currentTimeMillis());
        values.put("title", name_book_mark);
        values.put("page", page_num);

        database.insert("bookmarks", null, values);

    }

    /**
     * delete  BookMark @param id
     *
     * @param id id
     */
    public void delete_bookmark(String id) {
        database.execSQL("delete from bookmarks where id= " + id + " ");
    }


    /**
     * delete BookMark @param num (page num)
     *
     * @param num page_num
     */
    public void delete_bookmark_pagenum(String num) {
        // The page is bound as text; a null num becomes the string "null".
        database.execSQL("delete from bookmarks where page= ? ", new Object[]{"" + num});
    }


    /**
     * get  BookMark @param numpage (page num)
     *
     * @param numpage page_num
     */
    public List<bookmarks> getAll_bookmarksBy_numpage(String numpage) {
        List<bookmarks> all_bookmarks = new ArrayList<>();
        // SELECT * relies on the table's own column order matching the positions cursorTo_bookmark
        // reads.
        Cursor cursor = database.rawQuery("SELECT * FROM bookmarks WHERE page = ? ", new String[]{"" + numpage});
        // On an empty result moveToFirst leaves the cursor past the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            bookmarks one_bookmark = cursorTo_bookmark(cursor);
            all_bookmarks.add(one_bookmark);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return all_bookmarks;
    }

    /**
     * get all  BookMark
     */
    public List<bookmarks> getAll_bookmarks() {
        List<bookmarks> all_bookmarks = new ArrayList<>();

        Cursor cursor = database.query("bookmarks", allColumns, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            bookmarks one_bookmark = cursorTo_bookmark(cursor);
            all_bookmarks.add(one_bookmark);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return all_bookmarks;
    }

    /**
     * fetch  One BookMark
     *
     * @param cursor cursor
     */
    private bookmarks cursorTo_bookmark(Cursor cursor) {
        bookmarks one_bookmark = new bookmarks();
        // id is read as a long; title, page and created_at are read as text, and a SQL NULL comes
        // back as a Java null.
        one_bookmark.setId(cursor.getLong(0));
        one_bookmark.setTitle(cursor.getString(1));
        one_bookmark.setPage(cursor.getString(2));
        one_bookmark.setCreated_at(cursor.getString(3));
        return one_bookmark;
    }
}
