/*
 * Runs the launch screen: it sizes a progress spinner, loads interstitial ads, starts a background
 * prefetch, and then decides where to go. When a connection is available and
 * dbHelper.countColorSplash() returns 0, it posts a download registration, records in preferences
 * that the first run has happened, runs four setup steps off the main thread and then requests the
 * remote configuration. Otherwise it starts DownloadService, or with no connection it simply moves
 * on after a delay. CategoryInsertTask copies the JSON arrays held in this activity's fields into
 * SQLite one category at a time, each task starting the next, and the last step opens the next
 * screen after 500 ms.
 */
package com.draronor.babyboykidsphotosuit.vq1.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.adsconfig.AppController;
import com.draronor.babyboykidsphotosuit.vq1.services.DownloadService;

import app.database.DatabaseAdapter;
import app.listeners.NavigateToSplashActivity1;
import app.listeners.SplashConfigListener;
import app.listeners.SplashErrorListener;
import app.listeners.SplashJsonRequest;
import app.listeners.SplashConfigErrorListener;
import app.listeners.SplashResponseListener;
import app.setup.ContentKeySetup;
import app.setup.BaseUrlSetup;
import app.setup.CatalogPathSetup;
import app.setup.ApiPathSetup;
import app.util.AppPreferences;
import app.util.EarlyDataSetup;
import app.util.ImageStorageUtils;
import app.util.NetworkChecker;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the state of the launch flow in public fields, which the inner tasks and the listener
 * objects that are handed this activity can reach.
 */
public class Splash extends Activity {

    /**
     * Holds the most recent request: startSetup stores the registration POST here, and fetchConfig
     * later replaces it with the configuration GET.
     */
    public JsonObjectRequest request;

     public RequestQueue requestQueue;

    public JSONObject jsonData;

     /**
      * JSON text of the form {"aId": package name}, built in startSetup just before the
      * registration request is queued; it stays null if building it throws.
      */
     public String downloadPackageJson;
     public NetworkChecker connectionChecker;
     public AppPreferences prefsHelper;

     /**
      * Used here only for the row count in startSetup; the insert tasks open the database file
      * directly by DatabaseAdapter.databaseName instead.
      */
     public DatabaseAdapter dbHelper;

     /**
      * Category arrays for the insert chain. lomo through abcCategories are read in
      * CategoryInsertTask.onPostExecute when the previous category finishes, so each must be
      * assigned before the chain reaches that step.
      */
     public JSONArray magicEffects;
     public JSONArray lomo;
     public JSONArray vintage;
     public JSONArray vistrom;
    public JSONArray backgrounds;
     public JSONArray textures;
     public JSONArray patterns;
     public JSONArray gradiants;
     public JSONArray stickerCategories;
     public JSONArray abcCategories;

     /**
      * One connection shared by every CategoryInsertTask; it is reassigned at the start of each
      * task and closed at its end, which works only because the tasks run one after another.
      */
     public SQLiteDatabase database;

    /**
     * The Handler is bound to the calling thread's looper, so when this is called from onCreate or
     * onPostExecute the runnable runs on the main thread 500 ms later.
     */
    public void openNextScreenDelayed() {
        new Handler().postDelayed(new NavigateToSplashActivity1(this), 500);
    }

    /**
     * Chooses between first-run setup and the normal start path, using the row count from dbHelper
     * as the test.
     */
    public final void startSetup() {
        // A count of 0 takes the registration and setup path; any other count skips straight to
        // the download service and the next screen.
        if (this.dbHelper.countColorSplash() == 0) {
            try {
                // Building the payload can only fail inside JSONObject.put; the failure is printed
                // and the request is still queued.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("aId", getApplicationContext().getPackageName());
                this.downloadPackageJson = jsonObject.toString();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            Uri.Builder builder = Uri.parse("http://api.example/appAdmin/index.php/api/setdownload").buildUpon();
            // Method 1 is Volley's POST and the body argument is null; the request and both
            // listeners receive this activity, so they can reach its fields.
            this.request = new SplashJsonRequest(this, 1, builder.toString(), null, new SplashResponseListener(this), new SplashErrorListener(this));
            // Volley's policy here gives the first attempt a 30000 ms timeout and allows one
            // retry, whose timeout grows by 30000 × 1.0 to 60000 ms.
            this.request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
            // The shared tag lets the queue cancel both this request and the later configuration
            // request together through cancelAll.
            this.request.setTag("MY_TAG");
            this.requestQueue.add(this.request);
            // commit() writes the preference synchronously, so the first-run flag is on disk
            // before the setup task starts.
            this.prefsHelper.editor.putString(this.prefsHelper.firstTimeKey, "false")
                    .commit();
            // The configuration fetch is not made here; it waits for
            // DatabaseSetupTask.onPostExecute, after all four setup steps have returned.
            new DatabaseSetupTask().execute(new Void[0]);
        } else {
            Log.e("Service", "Started from splash");
            // Not the first run: the download service is started and navigation follows without
            // waiting for it.
            startService(new Intent(this, DownloadService.class));
            openNextScreenDelayed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AppController.loadInterstitial();
        // Both interstitials are requested before any layout work, which gives them the splash
        // time to load.
        AppController.loadAdMobInterstitial();
        // The spinner is a square 8% of the screen width, with a bottom margin of 10%. For a 1080
        // px wide screen that is 1080 × 8 / 100 = 86 px per side (integer division drops the .4)
        // and a 108 px margin.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.Progress_status_text);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (screenWidth * 8 / 100), (screenWidth * 8 / 100));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = (screenWidth * 10 / 100);
        progressBar.setLayoutParams(layoutParams);
        progressBar.setVisibility(View.VISIBLE);
        this.prefsHelper = new AppPreferences(this);
        // ImageStorageUtils.emptyPath is a static shared with other code; it is set from
        // preferences on every launch, and "" is used when the key has never been written.
        ImageStorageUtils.emptyPath = this.prefsHelper.preferences.getString(this.prefsHelper.emptyPathKey, "");
        this.connectionChecker = new NetworkChecker(this);
        // One queue for this activity, used by both startSetup and fetchConfig.
        this.requestQueue = Volley.newRequestQueue(this);
        this.dbHelper = new DatabaseAdapter(this);
        // Started before the connectivity check, so the prefetch runs on every launch.
        // AsyncTask.execute uses the serial executor, so this work finishes before the background
        // work of any task started later in this activity begins.
        new PrefetchTask().execute(new Void[0]);
        try {
            if (this.connectionChecker.isConnected()) {
                // The return skips the unconditional navigation below; on this path navigation
                // comes from startSetup's else branch or from the end of the insert chain.
                startSetup();
                Log.e("Service", "Started from splash");
                return;
            }
            openNextScreenDelayed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Requests the configuration from the URL built out of the stored base and path.
    public static void fetchConfig(Splash splash) {
        // The stored base and path are joined as plain strings with no separator added, so any "/"
        // between them must already be in one of the stored values.
        Uri.Builder builder = Uri.parse(splash.prefsHelper.getBaseUrl() + splash.prefsHelper.getUrlPath()).buildUpon();
        // Method 0 is Volley's GET with no body; the response and error listeners receive this
        // activity.
        splash.request = new JsonObjectRequest(0, builder.toString(), null, new SplashConfigListener(splash), new SplashConfigErrorListener(splash));
        splash.request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        splash.request.setTag("MY_TAG");
        splash.requestQueue.add(splash.request);
    }

    // Inserts the entries of one category into the database, then starts the task for the next category.
    public class CategoryInsertTask extends AsyncTask {

        /**
         * The category's JSON array as given to the constructor; it is never modified.
         */
        public JSONArray entries;
        /**
         * Inner array for the current outer entry in the sticker and ABC branches, replaced for
         * each entry; unused by the other categories.
         */
        public JSONArray stickerItems;
        /**
         * Compared case-insensitively against the fixed category names, both to choose the table
         * and column mapping and to choose the next task in onPostExecute.
         */
        public String category;

        public CategoryInsertTask(JSONArray entries, String category) {
            this.entries = entries;
            this.category = category;
        }

        @Override
        public Object doInBackground(Object... arg0) {
            try {
                SQLiteStatement statement;
                int i2;
                // Each task opens its own handle in private mode and closes it in the finally
                // block, so no handle stays open between steps of the chain.
                database = openOrCreateDatabase(DatabaseAdapter.databaseName, MODE_PRIVATE, null);
                // Entries after the sixth are stored with LockFlag "1".
                if (this.category.equalsIgnoreCase("MagicEffects")) {
                    // All ColorSplash inserts use the same three-column statement; only the
                    // CategoryName value and the JSON key read for DirName differ by category.
                    statement = database.compileStatement("INSERT INTO ColorSplash(" +
                            "CategoryName," +
                            "DirName," +
                            "LockFlag" +
                            ") VALUES (?,?,?);");
                    // All inserts of this task share one transaction, which is committed after the
                    // branch ends.
                    database.beginTransaction();
                    try {
                        for (i2 = 0; i2 < this.entries.length(); i2++) {
                            JSONObject object = this.entries.getJSONObject(i2);
                            statement.clearBindings();
                            // Indexes 0 to 5 are stored with LockFlag "0". For example, 10 entries
                            // give 6 rows with "0" and 4 rows with "1".
                            if (i2 > 5) {
                                statement.bindString(1, "MagicEffects");
                                statement.bindString(2, object.getString("Theme").toString());
                                statement.bindString(3, "1");
                                statement.execute();
                            } else {
                                statement.bindString(1, "MagicEffects");
                                statement.bindString(2, object.getString("Theme").toString());
                                statement.bindString(3, "0");
                                statement.execute();
                            }
                        }
                        // Logs a field of the last entry. With an empty array, index -1 throws;
                        // the catch below absorbs it and the commit still runs.
                        Log.e("MagicEffects ", " :: " + this.entries.getJSONObject(this.entries.length() - 1).getString("MagicEffects").toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else if (this.category.equalsIgnoreCase("Lomo")) {
                    // Same scheme as MagicEffects: DirName comes from each entry's "Theme" value
                    // and the first six entries are stored with LockFlag "0".
                    statement = database.compileStatement("INSERT INTO ColorSplash(" +
                            "CategoryName," +
                            "DirName," +
                            "LockFlag" +
                            ") VALUES (?,?,?);");
                    database.beginTransaction();
                    try {
                        for (i2 = 0; i2 < this.entries.length(); i2++) {
                            JSONObject object = this.entries.getJSONObject(i2);
                            statement.clearBindings();
                            if (i2 > 5) {
                                statement.bindString(1, "Lomo");
                                statement.bindString(2, object.getString("Theme").toString());
                                statement.bindString(3, "1");
                                statement.execute();
                            } else {
                                statement.bindString(1, "Lomo");
                                statement.bindString(2, object.getString("Theme").toString());
                                statement.bindString(3, "0");
                                statement.execute();
                            }
                        }
                        Log.e("Lomo ", " :: " + this.entries.getJSONObject(this.entries.length() - 1).getString("Lomo").toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else if (this.category.equalsIgnoreCase("Vintage")) {
                    // Same scheme as MagicEffects, with "Vintage" as the category name and DirName
                    // from "Theme".
                    statement = database.compileStatement("INSERT INTO ColorSplash(" +
                            "CategoryName," +
                            "DirName," +
                            "LockFlag" +
                            ") VALUES (?,?,?);");
                    database.beginTransaction();
                    try {
                        for (i2 = 0; i2 < this.entries.length(); i2++) {
                            JSONObject object = this.entries.getJSONObject(i2);
                            statement.clearBindings();
                            if (i2 > 5) {
                                statement.bindString(1, "Vintage");
                                statement.bindString(2, object.getString("Theme").toString());
                                statement.bindString(3, "1");
                                statement.execute();
                            } else {
                                statement.bindString(1, "Vintage");
                                statement.bindString(2, object.getString("Theme").toString());
                                statement.bindString(3, "0");
                                statement.execute();
                            }
                        }
                        Log.e("Vintage ", " :: " + this.entries.getJSONObject(this.entries.length() - 1).getString("Vintage").toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else if (this.category.equalsIgnoreCase("Vistrom")) {
                    // Same scheme as MagicEffects, with "Vistrom" as the category name and DirName
                    // from "Theme".
                    statement = database.compileStatement("INSERT INTO ColorSplash(" +
                            "CategoryName," +
                            "DirName," +
                            "LockFlag" +
                            ") VALUES (?,?,?);");
                    database.beginTransaction();
                    try {
                        for (i2 = 0; i2 < this.entries.length(); i2++) {
                            JSONObject object = this.entries.getJSONObject(i2);
                            statement.clearBindings();
                            if (i2 > 5) {
                                statement.bindString(1, "Vistrom");
                                statement.bindString(2, object.getString("Theme").toString());
                                statement.bindString(3, "1");
                                statement.execute();
                            } else {
                                statement.bindString(1, "Vistrom");
                                statement.bindString(2, object.getString("Theme").toString());
                                statement.bindString(3, "0");
                                statement.execute();
                            }
                        }
                        Log.e("Vistrom ", " :: " + this.entries.getJSONObject(this.entries.length() - 1).getString("Vistrom").toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else if (this.category.equalsIgnoreCase("Backgrounds")) {
                    // DirName here comes from each entry's "Background" value instead of "Theme";
                    // the locking rule is the same.
                    statement = database.compileStatement("INSERT INTO ColorSplash(" +
                            "CategoryName," +
                            "DirName," +
                            "LockFlag" +
                            ") VALUES (?,?,?);");
                    database.beginTransaction();
                    try {
                        for (i2 = 0; i2 < this.entries.length(); i2++) {
                            JSONObject object = this.entries.getJSONObject(i2);
                            statement.clearBindings();
                            if (i2 > 5) {
                                statement.bindString(1, "Backgrounds");
                                statement.bindString(2, object.getString("Background").toString());
                                statement.bindString(3, "1");
                                statement.execute();
                            } else {
                                statement.bindString(1, "Backgrounds");
                                statement.bindString(2, object.getString("Background").toString());
                                statement.bindString(3, "0");
                                statement.execute();
                            }
                        }
                        Log.e("Backgrounds ", " :: " + this.entries.getJSONObject(this.entries.length() - 1).getString("Backgrounds").toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else if (this.category.equalsIgnoreCase("Textures")) {
                    // DirName comes from each entry's "Texture" value; the locking rule is the
                    // same.
                    statement = database.compileStatement("INSERT INTO ColorSplash(" +
                            "CategoryName," +
                            "DirName," +
                            "LockFlag" +
                            ") VALUES (?,?,?);");
                    database.beginTransaction();
                    try {
                        for (i2 = 0; i2 < this.entries.length(); i2++) {
                            JSONObject object = this.entries.getJSONObject(i2);
                            statement.clearBindings();
                            if (i2 > 5) {
                                statement.bindString(1, "Textures");
                                statement.bindString(2, object.getString("Texture").toString());
                                statement.bindString(3, "1");
                                statement.execute();
                            } else {
                                statement.bindString(1, "Textures");
                                statement.bindString(2, object.getString("Texture").toString());
                                statement.bindString(3, "0");
                                statement.execute();
                            }
                        }
                        Log.e("Textures ", " :: " + this.entries.getJSONObject(this.entries.length() - 1).getString("Textures").toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else if (this.category.equalsIgnoreCase("Patterns")) {
                    // DirName comes from each entry's "Pattern" value; the locking rule is the
                    // same.
                    statement = database.compileStatement("INSERT INTO ColorSplash(" +
                            "CategoryName," +
                            "DirName," +
                            "LockFlag" +
                            ") VALUES (?,?,?);");
                    database.beginTransaction();
                    try {
                        for (i2 = 0; i2 < this.entries.length(); i2++) {
                            JSONObject object = this.entries.getJSONObject(i2);
                            statement.clearBindings();
                            if (i2 > 5) {
                                statement.bindString(1, "Patterns");
                                statement.bindString(2, object.getString("Pattern").toString());
                                statement.bindString(3, "1");
                                statement.execute();
                            } else {
                                statement.bindString(1, "Patterns");
                                statement.bindString(2, object.getString("Pattern").toString());
                                statement.bindString(3, "0");
                                statement.execute();
                            }
                        }
                        Log.e("Patterns ", " :: " + this.entries.getJSONObject(this.entries.length() - 1).getString("Pattern").toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else if (this.category.equalsIgnoreCase("Gradiants")) {
                    // DirName comes from each entry's "Gradiant" value; the locking rule is the
                    // same.
                    statement = database.compileStatement("INSERT INTO ColorSplash(" +
                            "CategoryName," +
                            "DirName," +
                            "LockFlag" +
                            ") VALUES (?,?,?);");
                    database.beginTransaction();
                    try {
                        for (i2 = 0; i2 < this.entries.length(); i2++) {
                            JSONObject object = this.entries.getJSONObject(i2);
                            statement.clearBindings();
                            if (i2 > 5) {
                                statement.bindString(1, "Gradiants");
                                statement.bindString(2, object.getString("Gradiant").toString());
                                statement.bindString(3, "1");
                                statement.execute();
                            } else {
                                statement.bindString(1, "Gradiants");
                                statement.bindString(2, object.getString("Gradiant").toString());
                                statement.bindString(3, "0");
                                statement.execute();
                            }
                        }
                        Log.e("Gradiants ", " :: " + this.entries.getJSONObject(this.entries.length() - 1).getString("Gradiants").toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else if (this.category.equalsIgnoreCase("StickerCategories")) {
                    // The sticker and ABC tables have a fourth column, DownloadFlag, and get one
                    // row per inner item instead of one per outer entry.
                    statement = database.compileStatement("INSERT INTO StickerCategories(" +
                            "CategoryName, " +
                            "DirName, " +
                            "LockFlag, " +
                            "DownloadFlag" +
                            ") VALUES (?,?,?,?);");
                    database.beginTransaction();
                    try {
                        for (i2 = 0; i2 < this.entries.length(); i2++) {
                            JSONObject object = this.entries.getJSONObject(i2);
                            statement.clearBindings();
                            // Each outer entry carries its own "Sticker" array, and its
                            // "StickerCategories" value names every row made from that array.
                            this.stickerItems = object.getJSONArray("Sticker");
                            // Every sticker row gets LockFlag "1" and DownloadFlag "false". For
                            // example, two categories holding 3 and 4 stickers insert 7 rows; all
                            // four parameters are bound again for each row, so clearing only once
                            // per category does not leave stale values.
                            for (int j = 0; j < this.stickerItems.length(); j++) {
                                JSONObject object1 = this.stickerItems.getJSONObject(j);
                                statement.bindString(1, object.getString("StickerCategories").toString());
                                statement.bindString(2, object1.getString("DirName").toString());
                                statement.bindString(3, "1");
                                statement.bindString(4, "false");
                                statement.execute();
                            }
                        }
                        Log.e("StickerCategories ", " :: " + this.entries.getJSONObject(this.entries.length() - 1).getString("StickerCategories").toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else if (this.category.equalsIgnoreCase("ABCCategories")) {
                    // Same nested scheme as StickerCategories, reading the inner "ABC" array and
                    // the outer "ABCCategories" name.
                    statement = database.compileStatement("INSERT INTO ABCCategories(" +
                            "CategoryName, " +
                            "DirName, " +
                            "LockFlag, " +
                            "DownloadFlag" +
                            ") VALUES (?,?,?,?);");
                    database.beginTransaction();
                    try {
                        for (i2 = 0; i2 < this.entries.length(); i2++) {
                            JSONObject object = this.entries.getJSONObject(i2);
                            statement.clearBindings();
                            this.stickerItems = object.getJSONArray("ABC");
                            for (int j = 0; j < this.stickerItems.length(); j++) {
                                JSONObject object1 = this.stickerItems.getJSONObject(j);
                                statement.bindString(1, object.getString("ABCCategories").toString());
                                statement.bindString(2, object1.getString("DirName").toString());
                                statement.bindString(3, "1");
                                statement.bindString(4, "false");
                                statement.execute();
                            }
                        }
                        Log.e("ABCCategories ", " :: " + this.entries.getJSONObject(this.entries.length() - 1).getString("ABCCategories").toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                // Commits whichever branch ran, including the part of it inserted before an inner
                // exception.
                database.setTransactionSuccessful();
                database.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
                System.gc();
            } finally {
                // Runs on success and on failure alike, so this log line does not mean the inserts
                // succeeded.
                Log.e("Insert ", "Success");
                database.close();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Object result) {
            // Continues the chain on the main thread in a fixed order: MagicEffects, Lomo,
            // Vintage, Vistrom, Backgrounds, Textures, Patterns, Gradiants, StickerCategories,
            // ABCCategories. Starting each task only here keeps the tasks from overlapping on the
            // shared database field.
            super.onPostExecute(result);
            if (this.category.equalsIgnoreCase("MagicEffects")) {
                new CategoryInsertTask(lomo, "Lomo").execute();
            } else if (this.category.equalsIgnoreCase("Lomo")) {
                new CategoryInsertTask(vintage, "Vintage").execute();
            } else if (this.category.equalsIgnoreCase("Vintage")) {
                new CategoryInsertTask(vistrom, "Vistrom").execute();
            } else if (this.category.equalsIgnoreCase("Vistrom")) {
                new CategoryInsertTask(backgrounds, "Backgrounds").execute();
            } else if (this.category.equalsIgnoreCase("Backgrounds")) {
                new CategoryInsertTask(textures, "Textures").execute();
            } else if (this.category.equalsIgnoreCase("Textures")) {
                new CategoryInsertTask(patterns, "Patterns").execute();
            } else if (this.category.equalsIgnoreCase("Patterns")) {
                new CategoryInsertTask(gradiants, "Gradiants").execute();
            } else if (this.category.equalsIgnoreCase("Gradiants")) {
                new CategoryInsertTask(stickerCategories, "StickerCategories").execute();
            } else if (this.category.equalsIgnoreCase("StickerCategories")) {
                new CategoryInsertTask(abcCategories, "ABCCategories").execute();
            } else if (this.category.equalsIgnoreCase("ABCCategories")) {
                // Last category: the chain ends by leaving the splash screen.
                openNextScreenDelayed();
            } else {
                // An unrecognised category ends the chain in the same way, so navigation still
                // happens.
                openNextScreenDelayed();
            }
        }
    }

    /**
     * Runs the four setup steps in the background, then starts the configuration request on the
     * main thread.
     */
    public class DatabaseSetupTask extends AsyncTask {

        @Override
        public Object doInBackground(Object... params) {
            try {
                // Each step has its own try, so a failing step is printed and the later steps
                // still run; all four receive the same mode string and the application context.
                BaseUrlSetup.run("MODE_BASE_24_PRIVATE", Splash.this.getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                CatalogPathSetup.run("MODE_BASE_24_PRIVATE", Splash.this.getApplicationContext());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                ApiPathSetup.run("MODE_BASE_24_PRIVATE", Splash.this.getApplicationContext());
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            try {
                ContentKeySetup.run("MODE_BASE_24_PRIVATE", Splash.this.getApplicationContext());
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Runs on the main thread only after all four steps have returned, whether or not any
            // of them threw.
            Splash.fetchConfig(Splash.this);
        }
    }

    /**
     * Runs EarlyDataSetup in the background on every launch, independently of the connection check
     * in onCreate.
     */
    public class PrefetchTask extends AsyncTask {

        @Override
        public Object doInBackground(Object... params) {
            try {
                // A failure is printed and otherwise ignored; the launch flow does not wait for or
                // check the result.
                EarlyDataSetup.run("MODE_BASE_24_PRIVATE", Splash.this.getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            // Does nothing beyond the base call; later work in this activity does not depend on
            // this task finishing.
            super.onPostExecute(result);
        }
    }
}
