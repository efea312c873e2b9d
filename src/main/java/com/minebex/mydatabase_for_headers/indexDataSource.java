package com.minebex.mydatabase_for_headers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.minebex.ShowMassage;
import com.minebex.database.DataBaseDBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * class contains index of Books
 */
public class indexDataSource {
    /**
     * This order fixes the positions cursorTo_sick reads: 0 id, 1 is_header, 2 page, 3 title, 4
     * parent, 5 book.
     */
    private String allColumns_string = " " +
            " id,is_header,page,title,parent,book " +
            " ";
    private SQLiteDatabase database;
    private DataBaseDBHelper dbHelper;
    Context context;

    /**
     * The helper may recopy the database before open; context is set only after open succeeds and
     * is used only to show errors.
     */
    public indexDataSource(Context ctx) {
        dbHelper = new DataBaseDBHelper(ctx);
        open();
        context = ctx;
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * insert book index
     *
     * @param item item
     */
    public void insert_to_user(index item) {

        ContentValues values = new ContentValues();
        // put each field and get each field from object

        values.put(index.id_C, item.getId());
        values.put(index.is_header_C, item.getIs_header());
        values.put(index.page_C, item.getPage());
        values.put(index.title_C, item.getTitle());
        values.put(index.search_able_C, item.getSearch_able());
        values.put(index.parent_C, item.getParent());
        values.put(index.book_C, item.getBook());
        database.insert(index.TABLE_user, null, values);


    }

    /**
     * update
     *
     * @param item item
     */
    public void update_user(index item) {

        ContentValues values = new ContentValues();
        // put each field and get each field from object

        values.put(index.id_C, item.getId());
        values.put(index.is_header_C, item.getIs_header());
        values.put(index.page_C, item.getPage());
        values.put(index.title_C, item.getTitle());
        values.put(index.search_able_C, item.getSearch_able());
        values.put(index.parent_C, item.getParent());
        values.put(index.book_C, item.getBook());

        // update
        database.update(index.TABLE_user, values, " " + index.id_C + " = ? ", new String[]{"" + item.getId()});

    }

    /**
     * delete   from index
     *
     * @param id_table id_table
     */
    public void delete_user(String id_table) {

        // The id is bound as text; a null id_table becomes the string "null".
        database.execSQL(" delete from " + index.TABLE_user + " where " + index.id_C + " = ?", new Object[]{"" + id_table});


    }

    public void delete_All_user() {

        database.execSQL("delete from " + index.TABLE_user + " ");


    }

    /*
     * get All index
     */
    public List<index> getAll_index() {
        List<index> all_user = null;
        try {
            all_user = new ArrayList<>();

            Cursor cursor = database.rawQuery("SELECT " + allColumns_string + " FROM " + index.TABLE_user + " ", null);
            // moving to first row
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                // create new object
                index one_sick = cursorTo_sick(cursor);
                all_user.add(one_sick);

                cursor.moveToNext();
            }

            // make sure to close the cursor
            cursor.close();

        } catch (Exception ex) {
            new ShowMassage(context,
                    ex.getMessage() + "",
                    "");
            // Callers must tell null (a failure, already shown to the user) apart from an empty
            // list (no rows).
            all_user = null;
        }
        return all_user;

    }

    /**
     * get index entries whose page lies within 5 pages of @param num
     *
     * @param num page_num
     * @return the matching entries, or null on error
     */
    public List<index> getAll_index(int num) {
        List<index> all_user = null;
        try {
            all_user = new ArrayList<>();

            // Both bounds are exclusive. For num = 20 the query keeps pages 16 to 24, nine pages
            // around num, when page holds whole numbers. num is an int, so it is written into the
            // SQL as plain digits.
            Cursor cursor = database.rawQuery("SELECT " + allColumns_string +
                    " FROM " + index.TABLE_user + " where " + index.page_C + " > " + (num - 5) + " AND " + index.page_C + " <" + (num + 5) + " ", null);
            // moving to first row
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                // create new object
                index one_sick = cursorTo_sick(cursor);
                all_user.add(one_sick);

                cursor.moveToNext();
            }

            // make sure to close the cursor
            cursor.close();

        } catch (Exception ex) {
            new ShowMassage(context,
                    ex.getMessage() + "",
                    "");
            all_user = null;
        }
        return all_user;

    }

    /**
     * get headers (is_header=1)
     */
    public List<index> get_search_father() {
        List<index> all_user = new ArrayList<>();

        // is_header is matched against the number 1, and rows come ordered by id.
        Cursor cursor = database.rawQuery("SELECT " + allColumns_string + " FROM " + index.TABLE_user + " where " + index.is_header_C + "=1 order by " + index.id_C + " ", null);


        // moving to first row
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            // create new object
            index one_sick = cursorTo_sick(cursor);


            all_user.add(one_sick);

            cursor.moveToNext();
        }

        // make sure to close the cursor
        cursor.close();

        return all_user;
    }

    /**
     * get entries whose parent is @param header
     */
    public List<index> get_search_son(String header) {
        List<index> all_user = new ArrayList<>();

        Cursor cursor = database.rawQuery("SELECT " + allColumns_string + " FROM " + index.TABLE_user + " where " + index.parent_C + " = " + header + " order by " + index.id_C + " ", null);


        // moving to first row
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            // create new object
            index one_sick = cursorTo_sick(cursor);


            all_user.add(one_sick);

            cursor.moveToNext();
        }

        // make sure to close the cursor
        cursor.close();

        return all_user;
    }

    /**
     * get as Search
     */
    public List<index> get_search(String text) {
        List<index> all_user = new ArrayList<>();

        // Only page and title are selected, so the returned entries carry just those two fields,
        // ordered by page. An empty text matches every row whose search_able is not null.
        Cursor cursor = database.rawQuery("SELECT " + index.page_C + "," + index.title_C + " FROM " + index.TABLE_user + " WHERE " + index.search_able_C + " like ? order by " + index.page_C + " ", new String[]{"%" + text + "%"});


        // moving to first row
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            // create new object
            index one_sick = new index();

            one_sick.setPage("" + cursor.getString(0));
            one_sick.setTitle("" + cursor.getString(1));

            all_user.add(one_sick);

            cursor.moveToNext();
        }

        // make sure to close the cursor
        cursor.close();

        return all_user;
    }


    /**
     * cursorTo index
     *
     * @param cursor cursor
     */
    private index cursorTo_sick(Cursor cursor) {

        // create new object
        index one_sick = new index();


        // Each value is prefixed with "", so a SQL NULL column is stored as the string "null",
        // never a Java null.
        one_sick.setId("" + cursor.getString(0));
        one_sick.setIs_header("" + cursor.getString(1));
        one_sick.setPage("" + cursor.getString(2));
        one_sick.setTitle("" + cursor.getString(3));
        one_sick.setParent("" + cursor.getString(4));
        one_sick.setBook("" + cursor.getString(5));


        return one_sick;
    }
}
