/*
 * Installs a prebuilt SQLite database from the app's assets into the app's databases directory and
 * keeps that file at the version the code expects. The constructor fills in the static target
 * paths, then calls createDataBase. If no file exists there, the asset is copied. If a file exists
 * but its stored version is below DATABASE_VERSION, it is deleted, re-copied from the asset and
 * stamped with the new version. The file is in place before SQLiteOpenHelper opens it, which is
 * why onCreate and onUpgrade are left empty.
 */
package com.minebex.database;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;

import com.minebex.ShowMassage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * DataBase service class
 */
public class DataBaseDBHelper extends SQLiteOpenHelper {


    /**
     * Compared with the installed file's stored version. Raising it makes the next construction
     * replace the file with the asset, which discards every row written on the device.
     */
    private static final int DATABASE_VERSION = 2;
    private static String DB_NAME = "MineBex.sqlite";
    /**
     * Both paths are static and set by each constructor, so checkDataBase and the copy methods see
     * them only after a helper has been built. My_Path_only is the directory and ends in a slash.
     */
    private static String My_Path = "";
    private static String My_Path_only = "";
    Context context;

    /**
     * constructor
     *
     * @param contex context
     */
    public DataBaseDBHelper(Context contex) {
        super(contex, DB_NAME, null, DATABASE_VERSION);
        context = contex;
        // Both branches produce <data dir>/databases/MineBex.sqlite. From API 28 on, the data
        // directory comes from ApplicationInfo; before that, the path is built from the package
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
                My_Path = contex.getApplicationInfo().dataDir + "/databases/" + DB_NAME;
                My_Path_only = contex.getApplicationInfo().dataDir + "/databases/";
            }
        } else {
            My_Path = "/data/data/" + contex.getPackageName() + "/databases/" + DB_NAME;
            My_Path_only = "/data/data/" + contex.getPackageName() + "/databases/";
        }


        try {
            // Runs before any caller asks for a database, so the helper's first open finds the
            // copied file rather than creating an empty one.
            createDataBase();

        } catch (Exception ex) {
            new ShowMassage(context, "public DataBase(Context contexT) " + ex.getMessage(), "");

        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * copy Db to Device
     */
    public void copyDataBase() {
        try {
            File file = new File(My_Path_only);
            // Only a missing directory triggers creating it and an empty file. FileOutputStream
            // below creates or truncates the file in either case.
            if (!file.exists()) {
                file.mkdirs();
                file = new File(My_Path);
                file.createNewFile();
            }

            AssetManager assetManager = context.getApplicationContext().getAssets();
            InputStream myInput = assetManager.open(DB_NAME);

            // Path to the just created empty db
            String outFileName = My_Path;

            // Open the empty db as the output stream
            OutputStream myOutput = new FileOutputStream(outFileName);

            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream. For example, a 2500-byte asset is written as 1024,
            // 1024 and 452 bytes.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            // Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();

        } catch (IOException e) {
            // A failed copy leaves no file behind, so the next start copies again; createDataBase
            // reports the failure.
            context.deleteDatabase(DB_NAME);
            throw new RuntimeException(e);
        }
    }

    /**
     * create Db to Device
     */
    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (dbExist) {
            // The file is opened directly rather than through the helper. Opening through the
            // helper would stamp DATABASE_VERSION on it and hide the mismatch this check looks
            // for.
            SQLiteDatabase my_checker = SQLiteDatabase.openDatabase(My_Path, null, SQLiteDatabase.OPEN_READWRITE);

            int curver = my_checker.getVersion();
            my_checker.close();
            // For example, a stored version of 1 against DATABASE_VERSION 2 triggers the
            // replacement; 2 or higher leaves the file untouched.
            if (curver < DATABASE_VERSION) {
                // Delete first, then getReadableDatabase recreates an empty file at the same path,
                // which the copy overwrites; its connection is closed so that none reads the old
                // contents.
                context.deleteDatabase(DB_NAME);
                getReadableDatabase();
                close();
                try {
                    copyDataBase();
                } catch (Exception ex) {
                    throw new Error("Error copying database public void createDataBase() throws IOException "
                            + ex.getMessage());
                }
                SQLiteDatabase my_checker2 = SQLiteDatabase.openDatabase(My_Path, null, SQLiteDatabase.OPEN_READWRITE);

                // Stamping the version makes the next start see curver == DATABASE_VERSION and
                // skip the copy.
                my_checker2.setVersion(DATABASE_VERSION);
                my_checker2.close();

            }
        } else {


            try {
                copyDataBase();
            } catch (Exception ex) {
                throw new Error("Error copying database public void createDataBase() throws IOException " + ex.getMessage());
            }
        }
    }

    /**
     * Tests existence only, so an empty or damaged file still counts as present.
     */
    private boolean checkDataBase() {
        boolean checkdb = false;
        try {
            File dbfile = new File(My_Path);
            checkdb = dbfile.exists();
        } catch (SQLiteException e) {
            System.out.println("Database doesn't exist");
        }

        return checkdb;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Copies the installed file at My_Path to the root of external storage under DB_NAME,
     * overwriting any earlier copy. IO errors are shown through ShowMassage, not thrown.
     */
    public void copyDataBase2() {
        try {
            InputStream myInput = new FileInputStream(My_Path);

            // Path of the copy on external storage
            String outFileName = Environment.getExternalStorageDirectory() + "/" + DB_NAME;

            // Open the copy as the output stream
            OutputStream myOutput = new FileOutputStream(outFileName);

            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            // Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (IOException ee) {
            new ShowMassage(context, "copyDataBase2() " + ee.getMessage(), "");
        }
    }

    class MySQLiteOpenHelper extends SQLiteOpenHelper {
        MySQLiteOpenHelper(Context context, String databaseName, int version) {
            super(context, databaseName, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // With write-ahead logging off, writes go straight to the main database file
                // instead of a separate log file.
                db.disableWriteAheadLogging();
            }
        }
    }


}
