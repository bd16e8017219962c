/*
 * Reads and writes the app's local SQLite file through one static database handle and a static
 * context shared by every instance. createTables makes the ColorSplash, StickerCategories and
 * ABCCategories tables; each getter opens the file, runs one query, maps rows to ThemeItem or
 * StickerCategory objects and closes the file in finally. The getters read database before opening
 * it, so createTables or countColorSplash must have run first. countRows and deleteRows instead
 * work on a database the caller supplies and never open or close it. Errors are printed and turn
 * into empty or partial results, or a count of 0.
 */
package app.database;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.draronor.babyboykidsphotosuit.vq1.services.DownloadService;

import app.model.StickerCategory;
import app.model.ThemeItem;

import java.util.ArrayList;
import java.util.Collection;

public class DatabaseAdapter {

    /**
     * Static, so each new DatabaseAdapter replaces the context used by all instances.
     */
    public static Context context;
    /**
     * Null until the first open; each method reassigns it on open and closes it in finally.
     */
    public static SQLiteDatabase database;
    /**
     * File name inside the app's private database directory, shared by every open call.
     */
    public static String databaseName = "ColorSplash.db";
    public String logTag = "DatabaseAdapter";

    public DatabaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Opens or creates the file, creates each table only if it is absent and closes it again;
     * repeated calls leave existing rows untouched.
     */
    public void createTables() {

        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);

            Log.e(logTag, "Step 1");
            /*Table colorSplash*/
            database.execSQL("CREATE TABLE IF NOT EXISTS ColorSplash(ID INTEGER PRIMARY KEY AUTOINCREMENT,CategoryName TEXT,DirName TEXT,LockFlag TEXT);");

            /*Table Sticker Cat*/
            database.execSQL("CREATE TABLE IF NOT EXISTS StickerCategories(Id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, CategoryName Text, DirName Text, LockFlag Text, DownloadFlag Text);");

            /*Table Abc Cat*/
            database.execSQL("CREATE TABLE IF NOT EXISTS ABCCategories(Id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, CategoryName Text, DirName Text, LockFlag Text, DownloadFlag Text);");
        } catch (Exception e) {
            // A failing CREATE skips the ones after it; the error is only printed.
            e.printStackTrace();
        } finally {
            // Every call ends by closing the handle, whatever happened above.
            database.close();
        }
    }

    public Collection<? extends ThemeItem> getColorSplashByCategory(String categoryName) {
        // An open handle starts DownloadService and is closed before the reopen below; a handle
        // never assigned throws NullPointerException here, outside the try.
        if (database.isOpen()) {
            context.startService(new Intent(context, DownloadService.class));
            database.close();
        }
        ArrayList<ThemeItem> tempList = new ArrayList<>();

        // The ? binds categoryName, so its value never becomes part of the SQL text.
        String query = "SELECT * FROM ColorSplash" + " WHERE CategoryName = ?";

        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
            Cursor cursor = database.rawQuery(query, new String[]{categoryName});
            while (cursor.moveToNext()) {
                // ThemeItem takes the id last, unlike StickerCategory; row (7, 'Flowers',
                // 'fl_dir', '1') becomes ThemeItem("Flowers", "fl_dir", "1", "7"), getString
                // turning the integer id into text.
                tempList.add(new ThemeItem(cursor.getString(1),/*category name*/
                        cursor.getString(2), /*dir name*/
                        cursor.getString(3), /*lock flag*/
                        cursor.getString(0)/*id*/));
            }

            cursor.close();
        } catch (Exception e) {
            // Rows added before the failure are still returned, so the list may be partial or
            // empty.
            e.printStackTrace();
        } finally {
            database.close();
        }

        return tempList;
    }

    public Collection<? extends StickerCategory> getStickerCategories() {
        if (database.isOpen()) {
            context.startService(new Intent(context, DownloadService.class));
            database.close();
        }
        ArrayList<StickerCategory> tempList = new ArrayList<>();
        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);

            // Groups give one row per CategoryName; SQLite fills the other columns from one row of
            // that group.
            String query = "SELECT * FROM StickerCategories group by CategoryName";

            Cursor cursor = database.rawQuery(query, null);
            while (cursor.moveToNext()) {
                // StickerCategory gets columns 0 to 3 with Id first. DownloadFlag, column 4, is never
                // read.
                tempList.add(new StickerCategory(cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3)));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }

        return tempList;
    }

    /**
     * Does not read database before assigning it, so it can run before createTables; returns 0
     * when the query fails, for example if the table does not exist.
     */
    public int countColorSplash() {
        int count = 0;
        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
            String query = "SELECT * FROM ColorSplash";
            Cursor cursor = database.rawQuery(query, null);
            // Counts by building a cursor over every row rather than with COUNT(*).
            count = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
        return count;
    }

    /**
     * Returns every ABCCategories row for one category in the same StickerCategory shape as the
     * sticker getters.
     */
    public Collection<? extends StickerCategory> getAbcCategoryItems(String categoryName) {
        if (database.isOpen()) {
            context.startService(new Intent(context, DownloadService.class));
            database.close();
        }
        ArrayList<StickerCategory> tempList = new ArrayList<>();
        String query = "SELECT * FROM ABCCategories" + " where CategoryName = ?";
        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
            Cursor cursor = database.rawQuery(query, new String[]{categoryName});
            while (cursor.moveToNext()) {
                tempList.add(new StickerCategory(cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3)));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
        return tempList;
    }

    /**
     * Same as getAbcCategoryItems, but reads StickerCategories.
     */
    public Collection<? extends StickerCategory> getStickerCategoryItems(String categoryName) {
        if (database.isOpen()) {
            context.startService(new Intent(context, DownloadService.class));
            database.close();
        }

        ArrayList<StickerCategory> tempList = new ArrayList<>();

        String query = "SELECT * FROM StickerCategories where CategoryName = ?";

        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
            Cursor cursor = database.rawQuery(query, new String[]{categoryName});
            while (cursor.moveToNext()) {
                tempList.add(new StickerCategory(cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3)));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }

        return tempList;
    }

    /**
     * Works on the caller's database and leaves opening and closing to the caller; returns 0 on
     * error.
     */
    public int countRows(String tableName, String categoryName, SQLiteDatabase sqliteDatabase) {
        int count = 0;
        // Only categoryName is bound; tableName is pasted in, so ("StickerCategories", "Animals")
        // gives SELECT * FROM 'StickerCategories' WHERE CategoryName = ?.
        String query = "SELECT * FROM '" + tableName + "' WHERE CategoryName = ?";
        try {
            Cursor cursor = sqliteDatabase.rawQuery(query, new String[]{categoryName});
            count = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    /**
     * One StickerCategory per ABC category name, built the same way as getStickerCategories.
     */
    public Collection<? extends StickerCategory> getAbcCategories() {

        if (database.isOpen()) {
            //start download service
            context.startService(new Intent(context, DownloadService.class));
            //now close the database connection
            database.close();
        }

        ArrayList<StickerCategory> tempList = new ArrayList<>();
        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);

            String query = "SELECT * FROM ABCCategories group by CategoryName";
            Cursor cursor = database.rawQuery(query, null);
            while (cursor.moveToNext()) {
                tempList.add(new StickerCategory(cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3)));
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }

        return tempList;
    }

    /**
     * Deletes every row of tableName whose CategoryName matches, on the caller's database, without
     * opening or closing it.
     */
    public void deleteRows(String tableName, String categoryName, SQLiteDatabase sqLiteDatabase) {
        String query = "DELETE FROM '" + tableName + "' WHERE CategoryName = ?";
        try {
            sqLiteDatabase.execSQL(query, new Object[]{categoryName});
        } catch (Exception e) {
            // Failures are printed only; the caller gets no signal that nothing was deleted.
            e.printStackTrace();
        }
    }
}
