/*
 * Tests the three data sources and DataBaseDBHelper against the database copied from the app's
 * asset. The pages test covers insert, update, search, text replacement and delete. The index test
 * covers the window around a page, headings with their children, and editing. The bookmarks test
 * covers deleting by id and by page. The helper tests cover the first copy, the recopy of a file
 * whose version is older, the export, and what happens when the asset cannot be opened. Each test
 * starts with no database file, so the first data source that opens creates the file from the
 * asset.
 */
package com.minebex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.minebex.database.DataBaseDBHelper;
import com.minebex.database_for_Bookmark.bookmarks;
import com.minebex.database_for_Bookmark.bookmarksDataSource;
import com.minebex.mydatabase_for_Pages.Pages;
import com.minebex.mydatabase_for_Pages.PagesDataSource;
import com.minebex.mydatabase_for_headers.index;
import com.minebex.mydatabase_for_headers.indexDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataSourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads the foot column straight through the helper because Pages has no field for it.
     * moveToFirst is not checked, so the id must exist.
     */
    private String foot(int id) {
        Cursor cursor = new DataBaseDBHelper(context).getReadableDatabase()
                .rawQuery("select foot from pages where id = ?", new String[]{"" + id});
        cursor.moveToFirst();
        String foot = cursor.getString(0);
        cursor.close();
        return foot;
    }

    @Test
    public void pagesAreInsertedUpdatedSearchedReplacedAndDeleted() {
        PagesDataSource pages = new PagesDataSource(context);
        // The bundled book has 12 pages. Inserting id 13 makes 13, and deleting it brings the
        // count back to 12 before delete_All_pages empties the table.
        assertEquals(12, pages.getAll_page().size());
        Pages page = new Pages();
        page.setId("13");
        page.setBody("<p>صفحة جديدة</p>");
        page.setBook("كتاب تجريبي");
        page.setSearch_able("صفحة جديدة");
        pages.insert_page(page);
        assertEquals("<p>صفحة جديدة</p>", pages.getAll_page_by_id("13").get(0).getBody());

        // update_page and update_Search_able are checked separately. get_search then finds page 13
        // by a word taken from inside its new search text.
        page.setBody("<p>صفحة معدلة</p>");
        pages.update_page(page);
        assertEquals("<p>صفحة معدلة</p>", pages.getAll_page_by_id("13").get(0).getBody());
        page.setSearch_able("كلمة فريدة");
        pages.update_Search_able(page);
        List<Pages> found = pages.get_search("فريدة");
        assertEquals(1, found.size());
        assertEquals("13", found.get(0).getId());

        // The replacement runs over stored text. Page 1 and page 12 are read to show that rows at
        // both ends of the book were changed.
        pages.update_string_with_replace("الصفحة", "ص");
        assertEquals("حاشية ص 1", foot(1));
        assertEquals("حاشية ص 12", foot(12));

        pages.delete_page("13");
        assertEquals(0, pages.getAll_page_by_id("13").size());
        assertEquals(12, pages.getAll_page().size());
        pages.delete_All_pages();
        assertEquals(0, pages.getAll_page().size());
    }

    @Test
    public void indexIsWindowedByPageSplitIntoHeadingsAndChildrenAndEdited() {
        indexDataSource data = new indexDataSource(context);
        assertEquals(8, data.getAll_index().size());
        // getAll_index(11) gives the entries near page 11. Here there are 4, starting at id 5 and
        // ending with the entry for page 11.
        List<index> near = data.getAll_index(11);
        assertEquals(4, near.size());
        assertEquals("5", near.get(0).getId());
        assertEquals("11", near.get(3).getPage());

        // get_search_father returns the 4 headings, the last with id 8. get_search_son returns the
        // children of a parent id: 2 for entry 5 and none for entry 1.
        List<index> headings = data.get_search_father();
        assertEquals(4, headings.size());
        assertEquals("8", headings.get(3).getId());
        List<index> children = data.get_search_son("5");
        assertEquals(2, children.size());
        assertEquals("فوائد الأشجار", children.get(1).getTitle());
        assertEquals(0, data.get_search_son("1").size());

        // A child is first stored under heading 8, then update_index moves it under 5 with new
        // search text. The counts show both changes: one match for the new word and 3 children of
        // 5.
        index entry = new index();
        entry.setId("9");
        entry.setIs_header("0");
        entry.setPage("12");
        entry.setTitle("ملحق");
        entry.setSearch_able("ملحق");
        entry.setParent("8");
        entry.setBook("كتاب تجريبي");
        data.insert_index(entry);
        assertEquals("12", data.get_search("ملحق").get(0).getPage());
        assertEquals("كتاب تجريبي", data.get_search_son("8").get(0).getBook());
        entry.setSearch_able("ملحق معدل");
        entry.setParent("5");
        data.update_index(entry);
        assertEquals(1, data.get_search("معدل").size());
        assertEquals(3, data.get_search_son("5").size());
        data.delete_index("9");
        assertEquals(0, data.get_search("ملحق").size());

        data.delete_All_index();
        assertEquals(0, data.getAll_index().size());
    }

    @Test
    public void bookmarksAreCreatedFoundByPageAndDeletedByIdOrByPage() {
        bookmarksDataSource data = new bookmarksDataSource(context);
        // Two bookmarks share page 5 so that delete_bookmark, which takes a row id, can be told
        // apart from delete_bookmark_pagenum, which removes both.
        data.create_bookmark("5", "أ");
        data.create_bookmark("5", "ب");
        data.create_bookmark("9", "ج");
        List<bookmarks> all = data.getAll_bookmarks();
        assertEquals(3, all.size());
        // The third row returned is the one inserted last, for page 9.
        assertEquals("9", all.get(2).getPage());
        assertEquals("ج", all.get(2).getTitle());
        assertEquals(2, data.getAll_bookmarksBy_numpage("5").size());

        data.delete_bookmark("" + all.get(2).getId());
        assertEquals(0, data.getAll_bookmarksBy_numpage("9").size());
        assertEquals(2, data.getAll_bookmarksBy_numpage("5").size());
        data.delete_bookmark_pagenum("5");
        assertEquals(0, data.getAll_bookmarks().size());
    }

    @Test
    public void helperCopiesTheAssetOnceRecopiesAnOlderFileAndExportsTheLiveOne() throws Exception {
        // The live database sits at the app's database path and is absent until a data source
        // first opens it.
        File live = context.getDatabasePath("MineBex.sqlite");
        assertFalse(live.exists());
        // Creating a bookmark triggers the first copy. The file then holds the 12 bundled pages
        // plus this one bookmark.
        new bookmarksDataSource(context).create_bookmark("3", "قديمة");
        assertTrue(live.exists());
        assertEquals(12, new PagesDataSource(context).getAll_page().size());
        assertEquals(1, new bookmarksDataSource(context).getAll_bookmarks().size());

        // The export written to external storage must match the live file byte for byte, bookmark
        // included.
        new DataBaseDBHelper(context).copyDataBase2();
        File export = new File(Environment.getExternalStorageDirectory(), "MineBex.sqlite");
        assertArrayEquals(Files.readAllBytes(live.toPath()), Files.readAllBytes(export.toPath()));

        // Lowering the file's user version from 2 to 1 makes it look older than the asset. Opening
        // the data again then replaces it from the asset, so the bookmark is gone, the 12 pages
        // remain and the version is 2 again.
        SQLiteDatabase file = SQLiteDatabase.openDatabase(live.getPath(), null, 0);
        assertEquals(2, file.getVersion());
        file.setVersion(1);
        file.close();
        DataBaseDBHelper helper = new DataBaseDBHelper(context);
        assertEquals(0, new bookmarksDataSource(context).getAll_bookmarks().size());
        assertEquals(12, new PagesDataSource(context).getAll_page().size());
        assertEquals(2, helper.getReadableDatabase().getVersion());
    }

    @Test
    public void aFailedAssetCopyIsReportedAndTheNextStartCopiesAgain() {
        // The framework's own assets hold no book, so opening the asset fails.
        Context noBook = new ContextWrapper(context) {
            // Only getApplicationContext is overridden. The test relies on the data sources
            // reading assets through the application context.
            @Override
            public Context getApplicationContext() {
                return new ContextWrapper(context) {
                    @Override
                    public AssetManager getAssets() {
                        return Resources.getSystem().getAssets();
                    }
                };
            }
        };
        // The failed copy surfaces as an Error from the constructor. A later open with the real
        // context still finds all 12 pages.
        assertThrows(Error.class, () -> new PagesDataSource(noBook));
        assertEquals(12, new PagesDataSource(context).getAll_page().size());

        // The same holds when an older file is present: with version 1 set, the failing copy
        // throws again and a normal open still gives 12 pages.
        SQLiteDatabase file = SQLiteDatabase.openDatabase(context.getDatabasePath("MineBex.sqlite").getPath(), null, 0);
        file.setVersion(1);
        file.close();
        assertThrows(Error.class, () -> new PagesDataSource(noBook));
        assertEquals(12, new PagesDataSource(context).getAll_page().size());
    }
}
