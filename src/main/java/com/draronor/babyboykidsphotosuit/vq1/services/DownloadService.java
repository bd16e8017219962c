/*
 * Downloads a JSON catalogue when the service is created and copies it, one category at a time,
 * into local SQLite tables. onCreate builds a GET request from the base URL and API path kept in
 * preferences. The reply goes to SuccessListener and failures go to ErrorListener, and both are
 * given this service. InsertTask writes the category arrays held in the public fields, and each
 * task's onPostExecute starts the task for the next category. The ten categories are therefore
 * imported one after another, from MagicEffects to ABCCategories, and the service stops itself
 * after the last one or after an unknown category name.
 */
package com.draronor.babyboykidsphotosuit.vq1.services;

import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import app.database.DatabaseAdapter;
import app.photosuit.kids.base.services.ErrorListener;
import app.photosuit.kids.base.services.SuccessListener;
import app.util.AppPreferences;

import app.util.ActivityLauncher;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadService extends Service {
    public JSONObject json;
    public AppPreferences appPreferences;
    public JsonObjectRequest request;
    public RequestQueue requestQueue;
    public DatabaseAdapter databaseAdapter;
    /**
     * Shared by every InsertTask: each task opens the database into this field and closes it in
     * its finally block. Tasks do not overlap because each one is started only from the previous
     * task's onPostExecute.
     */
    public SQLiteDatabase database;
    /**
     * One array per category. onPostExecute reads them when it starts the next task, so each array
     * must be set before its turn comes. A null array throws on items.length() inside that branch.
     * The exception is caught, nothing is written for that category, and the chain still moves on.
     */
    public JSONArray magicEffectsArray, lomoArray, vintageArray, vistromArray, backgroundsArray, texturesArray, patternsArray, gradiantsArray, stickerCategoriesArray, abcCategoriesArray;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Service", "Created");
        // The preferences supply the base URL and API path, and the adapter supplies countRows and
        // deleteRows, which the tasks use against an already open database.
        this.appPreferences = new AppPreferences(this);
        this.databaseAdapter = new DatabaseAdapter(this);

        this.requestQueue = Volley.newRequestQueue(this);
        // Builds the endpoint text from the base URL and API path stored in preferences.
        String APIURL = ActivityLauncher.newBuilder(this.appPreferences.getBaseUrl()).append(this.appPreferences.getApiPath()).toString();
        // Parsing and rebuilding through Uri.Builder adds nothing here. builder.toString() just
        // yields the built URI as text.
        Uri.Builder builder = Uri.parse(APIURL).buildUpon();
        Log.e("URl ", APIURL);
        // Method 0 is Volley's GET, and the null body means no JSON is sent. Both listeners
        // receive this service instance.
        this.request = new JsonObjectRequest(0, builder.toString(), null, new SuccessListener(this), new ErrorListener(this));
        // The first attempt times out after 30000 ms and one retry is allowed. Volley grows the
        // timeout by timeout times multiplier, so the retry waits 30000 + 30000 × 1.0 = 60000 ms.
        this.request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        // The tag lets the queue cancel this request with cancelAll("MY_TAG").
        this.request.setTag("MY_TAG");
        // Adding the request starts it asynchronously, so onCreate returns before any reply
        // arrives.
        this.requestQueue.add(this.request);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e("Service", "Bind");
        // Returning null means clients cannot bind, so the service runs only when started.
        return null;
    }

    @Override
    public void onDestroy() {
        Log.e("Service", "Destroyed");
        super.onDestroy();
        stopSelf();
    }


    /**
     * Imports one category's array on a background thread, then launches the task for the next
     * category from onPostExecute. The String result is always null.
     */
    public class InsertTask extends AsyncTask<String, Integer, String> {
        /**
         * subItems holds the nested array of the category object currently being processed in the
         * sticker and ABC branches.
         */
        public JSONArray items, subItems;
        /**
         * Matched case-insensitively against the ten names below. Any other value writes nothing
         * and ends the chain.
         */
        public String category;

        public InsertTask(JSONArray items, String category) {
            this.items = items;
            this.category = category;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            JSONObject jsonObject;

            try {
                // Opens the private database named by DatabaseAdapter.databaseName, creating it if
                // needed, and stores it in the field that countRows and deleteRows receive.
                DownloadService.this.database = DownloadService.this.openOrCreateDatabase(DatabaseAdapter.databaseName, MODE_PRIVATE, null);

                if (this.category.equalsIgnoreCase("MagicEffects")) {
                    // MagicEffects, Lomo, Vintage, Vistrom, Backgrounds, Textures, Patterns and
                    // Gradiants all share the ColorSplash table and are told apart only by
                    // CategoryName.
                    SQLiteStatement stmt = DownloadService.this.database.compileStatement("INSERT INTO ColorSplash(CategoryName,DirName,LockFlag) VALUES (?,?,?);");
                    // The delete and all inserts run inside one transaction, which is committed by
                    // the shared steps after the branches.
                    DownloadService.this.database.beginTransaction();
                    try {
                        // A category whose row count differs from the catalogue is replaced whole.
                        if (DownloadService.this.databaseAdapter.countRows("ColorSplash", "MagicEffects", DownloadService.this.database) != this.items.length()) {
                        DownloadService.this.databaseAdapter.deleteRows("ColorSplash", "MagicEffects", DownloadService.this.database);
                        for (int i2 = 0; i2 < this.items.length(); i2++) {
                            jsonObject = this.items.getJSONObject(i2);
                                // The statement is compiled once and reused for every row, and the
                                // bindings are cleared before the next row's values are bound.
                                stmt.clearBindings();
                                // items after the sixth are stored locked
                                if (i2 > 5) {
                                    // Example with 9 items: indices 0 to 5 get LockFlag "0" and
                                    // indices 6, 7 and 8 get "1", giving six unlocked rows and
                                    // three locked ones. Both arms differ only in that flag.
                                    stmt.bindString(1, "MagicEffects");
                                    // The item's "Theme" string becomes DirName. A missing key
                                    // throws JSONException, which ends the loop at the catch
                                    // below.
                                    stmt.bindString(2, jsonObject.getString("Theme").toString());
                                    stmt.bindString(3, "1");
                                    stmt.execute();
                                } else {
                                    stmt.bindString(1, "MagicEffects");
                                    stmt.bindString(2, jsonObject.getString("Theme").toString());
                                    stmt.bindString(3, "0");
                                    stmt.execute();
                                }
                            }
                        }
                        // Runs whether or not the rows were rewritten and reads the last item's
                        // "MagicEffects" key. With an empty array the index -1 lookup throws, and
                        // so does a missing key, but both are caught after any inserts have run,
                        // so only the log is lost.
                        Log.e("MagicEffects ", " :: " + this.items.getJSONObject(this.items.length() - 1).getString("MagicEffects").toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (this.category.equalsIgnoreCase("Lomo")) {
                    // Same steps as MagicEffects, applied to the Lomo rows of ColorSplash.
                    SQLiteStatement stmt = DownloadService.this.database.compileStatement("INSERT INTO ColorSplash(CategoryName,DirName,LockFlag) VALUES (?,?,?);");
                    DownloadService.this.database.beginTransaction();
                    try {
                        // Example: with 8 Lomo rows stored and 8 items received, the table is left
                        // untouched even if the names changed. With 10 items received, the 8 rows
                        // are deleted and 10 are inserted.
                        if (DownloadService.this.databaseAdapter.countRows("ColorSplash", "Lomo", DownloadService.this.database) != this.items.length()) {
                        DownloadService.this.databaseAdapter.deleteRows("ColorSplash", "Lomo", DownloadService.this.database);
                        for (int i2 = 0; i2 < this.items.length(); i2++) {
                            jsonObject = this.items.getJSONObject(i2);
                                stmt.clearBindings();
                                if (i2 > 5) {
                                    stmt.bindString(1, "Lomo");
                                    stmt.bindString(2, jsonObject.getString("Theme").toString());
                                    stmt.bindString(3, "1");
                                    stmt.execute();
                                } else {
                                    stmt.bindString(1, "Lomo");
                                    stmt.bindString(2, jsonObject.getString("Theme").toString());
                                    stmt.bindString(3, "0");
                                    stmt.execute();
                                }
                            }
                        }
                        Log.e("Lomo ", " :: " + this.items.getJSONObject(this.items.length() - 1).getString("Lomo").toString());
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else if (this.category.equalsIgnoreCase("Vintage")) {
                    // Same steps as MagicEffects, applied to the Vintage rows of ColorSplash.
                    SQLiteStatement stmt = DownloadService.this.database.compileStatement("INSERT INTO ColorSplash(CategoryName,DirName,LockFlag) VALUES (?,?,?);");
                    DownloadService.this.database.beginTransaction();
                    try {
                        if (DownloadService.this.databaseAdapter.countRows("ColorSplash", "Vintage", DownloadService.this.database) != this.items.length()) {
                        DownloadService.this.databaseAdapter.deleteRows("ColorSplash", "Vintage", DownloadService.this.database);
                        for (int i2 = 0; i2 < this.items.length(); i2++) {
                            jsonObject = this.items.getJSONObject(i2);
                                stmt.clearBindings();
                                if (i2 > 5) {
                                    stmt.bindString(1, "Vintage");
                                    stmt.bindString(2, jsonObject.getString("Theme").toString());
                                    stmt.bindString(3, "1");
                                    stmt.execute();
                                } else {
                                    stmt.bindString(1, "Vintage");
                                    stmt.bindString(2, jsonObject.getString("Theme").toString());
                                    stmt.bindString(3, "0");
                                    stmt.execute();
                                }
                            }
                        }
                        Log.e("Vintage ", " :: " + this.items.getJSONObject(this.items.length() - 1).getString("Vintage").toString());
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                } else if (this.category.equalsIgnoreCase("Vistrom")) {
                    // Same steps as MagicEffects, applied to the Vistrom rows of ColorSplash.
                    SQLiteStatement stmt = DownloadService.this.database.compileStatement("INSERT INTO ColorSplash(CategoryName,DirName,LockFlag) VALUES (?,?,?);");
                    DownloadService.this.database.beginTransaction();
                    try {
                        if (DownloadService.this.databaseAdapter.countRows("ColorSplash", "Vistrom", DownloadService.this.database) != this.items.length()) {
                        DownloadService.this.databaseAdapter.deleteRows("ColorSplash", "Vistrom", DownloadService.this.database);
                        for (int i2 = 0; i2 < this.items.length(); i2++) {
                            jsonObject = this.items.getJSONObject(i2);
                                stmt.clearBindings();
                                if (i2 > 5) {
                                    stmt.bindString(1, "Vistrom");
                                    stmt.bindString(2, jsonObject.getString("Theme").toString());
                                    stmt.bindString(3, "1");
                                    stmt.execute();
                                } else {
                                    stmt.bindString(1, "Vistrom");
                                    stmt.bindString(2, jsonObject.getString("Theme").toString());
                                    stmt.bindString(3, "0");
                                    stmt.execute();
                                }
                            }
                        }
                        Log.e("Vistrom ", " :: " + this.items.getJSONObject(this.items.length() - 1).getString("Vistrom").toString());
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                } else if (this.category.equalsIgnoreCase("Backgrounds")) {
                    // Same table and lock rule as above, but DirName is read from each item's
                    // singular "Background" key, while the log line reads "Backgrounds".
                    SQLiteStatement stmt = DownloadService.this.database.compileStatement("INSERT INTO ColorSplash(CategoryName,DirName,LockFlag) VALUES (?,?,?);");
                    DownloadService.this.database.beginTransaction();
                    try {
                        if (DownloadService.this.databaseAdapter.countRows("ColorSplash", "Backgrounds", DownloadService.this.database) != this.items.length()) {
                        DownloadService.this.databaseAdapter.deleteRows("ColorSplash", "Backgrounds", DownloadService.this.database);
                        for (int i2 = 0; i2 < this.items.length(); i2++) {
                            jsonObject = this.items.getJSONObject(i2);
                                stmt.clearBindings();
                                if (i2 > 5) {
                                    stmt.bindString(1, "Backgrounds");
                                    stmt.bindString(2, jsonObject.getString("Background").toString());
                                    stmt.bindString(3, "1");
                                    stmt.execute();
                                } else {
                                    stmt.bindString(1, "Backgrounds");
                                    stmt.bindString(2, jsonObject.getString("Background").toString());
                                    stmt.bindString(3, "0");
                                    stmt.execute();
                                }
                            }
                        }
                        Log.e("Backgrounds ", " :: " + this.items.getJSONObject(this.items.length() - 1).getString("Backgrounds").toString());
                    } catch (Exception e8) {
                        e8.printStackTrace();
                    }
                } else if (this.category.equalsIgnoreCase("Textures")) {
                    // Same steps for Textures, with DirName taken from each item's "Texture" key.
                    SQLiteStatement stmt = DownloadService.this.database.compileStatement("INSERT INTO ColorSplash(CategoryName,DirName,LockFlag) VALUES (?,?,?);");
                    DownloadService.this.database.beginTransaction();
                    try {
                        if (DownloadService.this.databaseAdapter.countRows("ColorSplash", "Textures", DownloadService.this.database) != this.items.length()) {
                        DownloadService.this.databaseAdapter.deleteRows("ColorSplash", "Textures", DownloadService.this.database);
                        for (int i2 = 0; i2 < this.items.length(); i2++) {
                            jsonObject = this.items.getJSONObject(i2);
                                stmt.clearBindings();
                                if (i2 > 5) {
                                    stmt.bindString(1, "Textures");
                                    stmt.bindString(2, jsonObject.getString("Texture").toString());
                                    stmt.bindString(3, "1");
                                    stmt.execute();
                                } else {
                                    stmt.bindString(1, "Textures");
                                    stmt.bindString(2, jsonObject.getString("Texture").toString());
                                    stmt.bindString(3, "0");
                                    stmt.execute();
                                }
                            }
                        }
                        Log.e("Textures ", " :: " + this.items.getJSONObject(this.items.length() - 1).getString("Textures").toString());
                    } catch (Exception e10) {
                        e10.printStackTrace();
                    }
                } else if (this.category.equalsIgnoreCase("Patterns")) {
                    // Same steps for Patterns, with DirName taken from each item's "Pattern" key.
                    SQLiteStatement stmt = DownloadService.this.database.compileStatement("INSERT INTO ColorSplash(CategoryName,DirName,LockFlag) VALUES (?,?,?);");
                    DownloadService.this.database.beginTransaction();
                    try {
                        if (DownloadService.this.databaseAdapter.countRows("ColorSplash", "Patterns", DownloadService.this.database) != this.items.length()) {
                        DownloadService.this.databaseAdapter.deleteRows("ColorSplash", "Patterns", DownloadService.this.database);
                        for (int i2 = 0; i2 < this.items.length(); i2++) {
                            jsonObject = this.items.getJSONObject(i2);
                                stmt.clearBindings();
                                if (i2 > 5) {
                                    stmt.bindString(1, "Patterns");
                                    stmt.bindString(2, jsonObject.getString("Pattern").toString());
                                    stmt.bindString(3, "1");
                                    stmt.execute();
                                } else {
                                    stmt.bindString(1, "Patterns");
                                    stmt.bindString(2, jsonObject.getString("Pattern").toString());
                                    stmt.bindString(3, "0");
                                    stmt.execute();
                                }
                            }
                        }
                        Log.e("Patterns ", " :: " + this.items.getJSONObject(this.items.length() - 1).getString("Patterns").toString());
                    } catch (Exception e12) {
                        e12.printStackTrace();
                    }
                } else if (this.category.equalsIgnoreCase("Gradiants")) {
                    // Same steps for Gradiants, with DirName taken from each item's "Gradiant"
                    // key.
                    SQLiteStatement stmt = DownloadService.this.database.compileStatement("INSERT INTO ColorSplash(CategoryName,DirName,LockFlag) VALUES (?,?,?);");
                    DownloadService.this.database.beginTransaction();
                    try {
                        if (DownloadService.this.databaseAdapter.countRows("ColorSplash", "Gradiants", DownloadService.this.database) != this.items.length()) {
                        DownloadService.this.databaseAdapter.deleteRows("ColorSplash", "Gradiants", DownloadService.this.database);
                        for (int i2 = 0; i2 < this.items.length(); i2++) {
                            jsonObject = this.items.getJSONObject(i2);
                                stmt.clearBindings();
                                if (i2 > 5) {
                                    stmt.bindString(1, "Gradiants");
                                    stmt.bindString(2, jsonObject.getString("Gradiant").toString());
                                    stmt.bindString(3, "1");
                                    stmt.execute();
                                } else {
                                    stmt.bindString(1, "Gradiants");
                                    stmt.bindString(2, jsonObject.getString("Gradiant").toString());
                                    stmt.bindString(3, "0");
                                    stmt.execute();
                                }
                            }
                        }
                        Log.e("Gradiants ", " :: " + this.items.getJSONObject(this.items.length() - 1).getString("Gradiants").toString());
                    } catch (Exception e14) {
                        e14.printStackTrace();
                    }
                } else if (this.category.equalsIgnoreCase("StickerCategories")) {
                    // Unlike ColorSplash, this table has a DownloadFlag column, and its rows are
                    // grouped under sticker category names taken from the data instead of a fixed
                    // name.
                    SQLiteStatement stmt = DownloadService.this.database.compileStatement("INSERT INTO StickerCategories(CategoryName, DirName,LockFlag,DownloadFlag) VALUES (?,?,?,?);");
                    DownloadService.this.database.beginTransaction();
                    try {
                        for (int i2 = 0; i2 < this.items.length(); i2++) {
                            jsonObject = this.items.getJSONObject(i2);
                            // Each category object carries its own "Sticker" array. The stored row
                            // count for that category name is compared with this array's length,
                            // not with the number of categories.
                            this.subItems = jsonObject.getJSONArray("Sticker");
                            // a category is rewritten only when its stored row count differs
                            if (DownloadService.this.databaseAdapter.countRows("StickerCategories", jsonObject.getString("StickerCategories").toString(), DownloadService.this.database) != this.subItems.length()) {
                                DownloadService.this.databaseAdapter.deleteRows("StickerCategories", jsonObject.getString("StickerCategories").toString(), DownloadService.this.database);
                                // Clearing once before the inner loop is enough because all four
                                // parameters are rebound for every row.
                                stmt.clearBindings();
                                // Example: category A holds 5 stored rows and receives 5 stickers,
                                // so it is skipped. Category B holds 4 stored rows and receives 7,
                                // so its 4 rows are deleted and 7 are inserted.
                                for (int i = 0; i < this.subItems.length(); i++) {
                                    JSONObject jsonObject2 = this.subItems.getJSONObject(i);
                                    // CategoryName comes from the parent's "StickerCategories" key
                                    // and DirName from each child's "DirName" key.
                                    stmt.bindString(1, jsonObject.getString("StickerCategories").toString());
                                    stmt.bindString(2, jsonObject2.getString("DirName").toString());
                                    // Every sticker row is stored locked, with the string "false"
                                    // as DownloadFlag, whatever its position. The six-unlocked
                                    // rule used for ColorSplash does not apply here.
                                    stmt.bindString(3, "1");
                                    stmt.bindString(4, "false");
                                    stmt.execute();
                                }
                            }
                        }
                        // The loop has already read this key for every item, so this lookup fails
                        // only on an empty array. In that case the catch below ends the
                        // transaction with nothing written.
                        Log.e("StickerCategories ", " :: " + this.items.getJSONObject(this.items.length() - 1).getString("StickerCategories").toString());
                    } catch (Exception e16) {
                        e16.printStackTrace();
                        // Ended without being marked successful: the deletes are rolled back and
                        // the category's stored rows stay as they were.
                        DownloadService.this.database.endTransaction();
                        // Returning here skips the shared commit below. The finally block still
                        // logs and closes the database, and onPostExecute still starts the next
                        // category.
                        return null;
                    }
                } else if (this.category.equalsIgnoreCase("ABCCategories")) {
                    // Same steps as the sticker branch, using the ABCCategories table and each
                    // category's nested "ABC" array.
                    SQLiteStatement stmt = DownloadService.this.database.compileStatement("INSERT INTO ABCCategories(CategoryName, DirName,LockFlag,DownloadFlag) VALUES (?,?,?,?);");
                    DownloadService.this.database.beginTransaction();
                    try {
                        for (int i2 = 0; i2 < this.items.length(); i2++) {
                            jsonObject = this.items.getJSONObject(i2);
                            this.subItems = jsonObject.getJSONArray("ABC");
                            // As with stickers, a category whose stored count already equals the
                            // length of its "ABC" array keeps its rows unchanged.
                            if (DownloadService.this.databaseAdapter.countRows("ABCCategories", jsonObject.getString("ABCCategories").toString(), DownloadService.this.database) != this.subItems.length()) {
                                DownloadService.this.databaseAdapter.deleteRows("ABCCategories", jsonObject.getString("ABCCategories").toString(), DownloadService.this.database);
                                stmt.clearBindings();
                                for (int i = 0; i < this.subItems.length(); i++) {
                                    JSONObject jsonObject2 = this.subItems.getJSONObject(i);
                                    stmt.bindString(1, jsonObject.getString("ABCCategories").toString());
                                    stmt.bindString(2, jsonObject2.getString("DirName").toString());
                                    // Every ABC row is likewise stored locked, with DownloadFlag
                                    // "false".
                                    stmt.bindString(3, "1");
                                    stmt.bindString(4, "false");
                                    stmt.execute();
                                }
                            }
                        }
                        Log.e("ABCCategories ", " :: " + this.items.getJSONObject(this.items.length() - 1).getString("ABCCategories").toString());
                    } catch (Exception e18) {
                        e18.printStackTrace();
                        // Ended without being marked successful: the deletes are rolled back and
                        // the category's stored rows stay as they were.
                        DownloadService.this.database.endTransaction();
                        // As in the sticker branch, this skips the shared commit and leaves the
                        // finally block to close the database.
                        return null;
                    }
                }
                // One commit for the whole category. It is reached even after a failure inside a
                // branch, because those failures are caught inside the branch (the sticker and ABC
                // branches end their transaction there and return).
                DownloadService.this.database.setTransactionSuccessful();
                // Because the transaction was marked successful, ending it commits the category's
                // deletes and inserts. For an unknown category no transaction is open, so
                // setTransactionSuccessful throws IllegalStateException and lands in the outer
                // catch.
                DownloadService.this.database.endTransaction();
            } catch (Exception e20) {
                e20.printStackTrace();
                // This only asks the VM to collect garbage. Nothing is retried.
                System.gc();
            } finally {
                // Logged on every path, including after failures, so this message does not mean
                // rows were written.
                Log.e("Insert ", "Success");
                // The database is closed at the end of every task, and the next task in the chain
                // opens it again.
                DownloadService.this.database.close();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the main thread after doInBackground, whatever happened there, so a failed
            // category does not stop the chain.
            super.onPostExecute(result);
            // each finished category starts the import of the next one
            if (this.category.equalsIgnoreCase("MagicEffects")) {
                // The next array is read from the service field at this moment, not when the chain
                // began.
                new InsertTask(DownloadService.this.lomoArray, "Lomo").execute();
            } else if (this.category.equalsIgnoreCase("Lomo")) {
                new InsertTask(DownloadService.this.vintageArray, "Vintage").execute();
            } else if (this.category.equalsIgnoreCase("Vintage")) {
                new InsertTask(DownloadService.this.vistromArray, "Vistrom").execute();
            } else if (this.category.equalsIgnoreCase("Vistrom")) {
                new InsertTask(DownloadService.this.backgroundsArray, "Backgrounds").execute();
            } else if (this.category.equalsIgnoreCase("Backgrounds")) {
                new InsertTask(DownloadService.this.texturesArray, "Textures").execute();
            } else if (this.category.equalsIgnoreCase("Textures")) {
                new InsertTask(DownloadService.this.patternsArray, "Patterns").execute();
            } else if (this.category.equalsIgnoreCase("Patterns")) {
                new InsertTask(DownloadService.this.gradiantsArray, "Gradiants").execute();
            } else if (this.category.equalsIgnoreCase("Gradiants")) {
                new InsertTask(DownloadService.this.stickerCategoriesArray, "StickerCategories").execute();
            } else if (this.category.equalsIgnoreCase("StickerCategories")) {
                new InsertTask(DownloadService.this.abcCategoriesArray, "ABCCategories").execute();
            } else if (this.category.equalsIgnoreCase("ABCCategories")) {
                // ABCCategories is the last category, so the service stops once all ten imports
                // have run.
                DownloadService.this.stopSelf();
            } else {
                // An unrecognised category name also stops the service, which ends the chain.
                DownloadService.this.stopSelf();
            }
        }
    }
}
