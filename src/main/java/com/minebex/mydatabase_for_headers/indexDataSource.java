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
     * This order fixes the positions cursorTo_index reads: 0 id, 1 is_header, 2 page, 3 title, 4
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
    public void insert_index(index item) {

        ContentValues values = new ContentValues();
        // put each field and get each field from object

        values.put(index.id_C, item.getId());
        values.put(index.is_header_C, item.getIs_header());
        values.put(index.page_C, item.getPage());
        values.put(index.title_C, item.getTitle());
        values.put(index.search_able_C, item.getSearch_able());
        values.put(index.parent_C, item.getParent());
        values.put(index.book_C, item.getBook());
        database.insert(index.TABLE_index, null, values);


    }

    /**
     * update
     *
     * @param item item
     */
    public void update_index(index item) {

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
        database.update(index.TABLE_index, values, " " + index.id_C + " = ? ", new String[]{"" + item.getId()});

    }

    /**
     * delete   from index
     *
     * @param id_table id_table
     */
    public void delete_index(String id_table) {

        // The id is bound as text; a null id_table becomes the string "null".
        database.execSQL(" delete from " + index.TABLE_index + " where " + index.id_C + " = ?", new Object[]{"" + id_table});


    }

    public void delete_All_index() {

        database.execSQL("delete from " + index.TABLE_index + " ");


    }

    /*
     * get All index
     */
    public List<index> getAll_index() {
        List<index> all_index = null;
        try {
            all_index = new ArrayList<>();

            Cursor cursor = database.rawQuery("SELECT " + allColumns_string + " FROM " + index.TABLE_index + " ", null);
            // moving to first row
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                // create new object
                index one_index = cursorTo_index(cursor);
                all_index.add(one_index);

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
            all_index = null;
        }
        return all_index;

    }

    /**
     * get index entries whose page lies within 5 pages of @param num
     *
     * @param num page_num
     * @return the matching entries, or null on error
     */
    public List<index> getAll_index(int num) {
        List<index> all_index = null;
        try {
            all_index = new ArrayList<>();

            // Both bounds are exclusive. For num = 20 the query keeps pages 16 to 24, nine pages
            // around num, when page holds whole numbers. num is an int, so it is written into the
            // SQL as plain digits.
            Cursor cursor = database.rawQuery("SELECT " + allColumns_string +
                    " FROM " + index.TABLE_index + " where " + index.page_C + " > " + (num - 5) + " AND " + index.page_C + " <" + (num + 5) + " ", null);
            // moving to first row
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                // create new object
                index one_index = cursorTo_index(cursor);
                all_index.add(one_index);

                cursor.moveToNext();
            }

            // make sure to close the cursor
            cursor.close();

        } catch (Exception ex) {
            new ShowMassage(context,
                    ex.getMessage() + "",
                    "");
            all_index = null;
        }
        return all_index;

    }

    /**
     * get headers (is_header=1)
     */
    public List<index> get_search_father() {
        List<index> all_index = new ArrayList<>();

        // is_header is matched against the number 1, and rows come ordered by id.
        Cursor cursor = database.rawQuery("SELECT " + allColumns_string + " FROM " + index.TABLE_index + " where " + index.is_header_C + "=1 order by " + index.id_C + " ", null);


        // moving to first row
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            // create new object
            index one_index = cursorTo_index(cursor);


            all_index.add(one_index);

            cursor.moveToNext();
        }

        // make sure to close the cursor
        cursor.close();

        return all_index;
    }

    /**
     * get entries whose parent is @param header
     */
    public List<index> get_search_son(String header) {
        List<index> all_index = new ArrayList<>();

        Cursor cursor = database.rawQuery("SELECT " + allColumns_string + " FROM " + index.TABLE_index + " where " + index.parent_C + " = " + header + " order by " + index.id_C + " ", null);


        // moving to first row
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            // create new object
            index one_index = cursorTo_index(cursor);


            all_index.add(one_index);

            cursor.moveToNext();
        }

        // make sure to close the cursor
        cursor.close();

        return all_index;
    }

    /**
     * get as Search
     */
    public List<index> get_search(String text) {
        List<index> all_index = new ArrayList<>();

        // Only page and title are selected, so the returned entries carry just those two fields,
        // ordered by page. An empty text matches every row whose search_able is not null.
        Cursor cursor = database.rawQuery("SELECT " + index.page_C + "," + index.title_C + " FROM " + index.TABLE_index + " WHERE " + index.search_able_C + " like ? order by " + index.page_C + " ", new String[]{"%" + text + "%"});


        // moving to first row
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            // create new object
            index one_index = new index();

            one_index.setPage("" + cursor.getString(0));
            one_index.setTitle("" + cursor.getString(1));

            all_index.add(one_index);

            cursor.moveToNext();
        }

        // make sure to close the cursor
        cursor.close();

        return all_index;
    }


    /**
     * cursorTo index
     *
     * @param cursor cursor
     */
    private index cursorTo_index(Cursor cursor) {

        // create new object
        index one_index = new index();


        // Each value is prefixed with "", so a SQL NULL column is stored as the string "null",
        // never a Java null.
        one_index.setId("" + cursor.getString(0));
        one_index.setIs_header("" + cursor.getString(1));
        one_index.setPage("" + cursor.getString(2));
        one_index.setTitle("" + cursor.getString(3));
        one_index.setParent("" + cursor.getString(4));
        one_index.setBook("" + cursor.getString(5));


        return one_index;
    }
}
