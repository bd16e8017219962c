/*
 * Drives the app's start-up under Robolectric, each case beginning at the Splash launcher and
 * checking where it lands and what it leaves behind. It checks the catalogue rows, counted
 * straight from the app's database by count, as well as the cached home config, the static ad
 * state and the dialogs shown. AppDriver starts the content server and the activities, and waits
 * on the looper for a condition or a started activity within a timeout. forgetProcessState clears
 * the statics a real process would lose. It runs after every case, and two cases also call it
 * mid-way so that their second launch behaves like a cold start.
 */
package com.draronor.babyboykidsphotosuit.vq1.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.VersionCallback;
import app.ads.AdManager;
import app.ads.listeners.HomeFragment;
import app.database.DatabaseAdapter;
import app.remote.model.VersionResponse;
import app.util.AppPreferences;
import app.util.HomeAdCache;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.InstaSquare.activities.FragmentParentActivity;
import com.draronor.babyboykidsphotosuit.vq1.adsconfig.AppController;
import com.draronor.babyboykidsphotosuit.vq1.services.DownloadService;

import app.remote.HomeConfig;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Start-up, each case from the launcher (Splash). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Besides running after each test, this is called directly where a test needs a second launch
     * to see none of the first launch's in-memory state.
     */
    @After
    public void forgetProcessState() {
        // What a process keeps in statics; a new launch is a new process.
        HomeConfig.homeAdData = null;
        HomeConfig.promoItems = null;
        AdManager.updateAvailable = false;
        AdManager.latestVersion = 0;
        AdManager.adMode = 1;
        // The chained assignment zeroes both counters; houseAdIndex back at 0 is what lets the
        // house-ad test expect its rotation to begin at the first item.
        AdManager.interstitialCount = AdManager.houseAdIndex = 0;
        VersionResponse.updateShown = false;
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Opens the app's own database by DatabaseAdapter's name in private mode, binds args to the ?
     * placeholders in order, and returns the number of rows matched; try-with-resources closes the
     * cursor before the database.
     */
    static int count(String sql, String... args) {
        try (SQLiteDatabase db = app().openOrCreateDatabase(DatabaseAdapter.databaseName, 0, null);
             Cursor cursor = db.rawQuery(sql, args)) {
            return cursor.getCount();
        }
    }

    /**
     * instanceof is false for null, so a container holding no fragment counts as not home.
     */
    static boolean onHome(MainActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof HomeFragment;
    }

    /**
     * With no active network info the shadow reports the device offline for the rest of the test;
     * Robolectric resets shadows between tests, so other cases are unaffected.
     */
    static void goOffline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void onlineStartGoesFromSplashToHome() throws Exception {
        // Uses the shadow's default connectivity, which reports a connected network.
        assertTrue(onHome(AppDriver.startAtHome()));
    }

    @Test
    public void offlineStartGoesFromSplashToHomeWithoutSetup() throws Exception {
        // Offline, the start must still reach home, but it writes no ColorSplash rows and hides
        // the promo strip.
        goOffline();
        MainActivity home = AppDriver.startAtHome();
        assertTrue(onHome(home));
        assertEquals(0, count("SELECT * FROM ColorSplash"));
        assertEquals(View.GONE, home.findViewById(R.id.llAdView).getVisibility()); // no promo offline
    }

    @Test
    public void firstLaunchStoresSettingsAndCatalogueThenOpensSplashActivity1() throws Exception {
        // The first launch fetches its settings and catalogue, so the content server has to be up
        // before Splash is created.
        AppDriver.startServer();
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        // setup() has run Splash through create, start and resume; nextStarted waits up to the
        // given timeout for the activity it starts next.
        Intent next = AppDriver.nextStarted(splash, 30000);
        assertEquals(SplashActivity1.class.getName(), next.getComponent().getClassName());
        AppPreferences prefs = new AppPreferences(app());
        // The URL itself is the failure message, so a wrong base URL shows up in the report.
        assertTrue(prefs.getBaseUrl(), prefs.getBaseUrl().startsWith("http://"));
        // The counts match the served catalogue: 2 unlocked Lomo packs, 2 Backgrounds, 3 BabyHats
        // stickers locked and not yet downloaded (both flags are stored as text), and 4 ABC
        // categories.
        assertEquals(2, count("SELECT * FROM ColorSplash WHERE CategoryName=? AND LockFlag=?", "Lomo", "0"));
        assertEquals(2, count("SELECT * FROM ColorSplash WHERE CategoryName=?", "Backgrounds"));
        assertEquals(3, count("SELECT * FROM StickerCategories WHERE CategoryName=? AND LockFlag=? AND DownloadFlag=?", "BabyHats", "1", "false"));
        assertEquals(4, count("SELECT * FROM ABCCategories"));
    }

    @Test
    public void laterLaunchRefreshesAChangedCategoryThenStops() throws Exception {
        AppDriver.startAtHome();
        // The row count stands in for the last ID, which holds while IDs run from 1 without gaps.
        // Rows added later get higher IDs, so the "ID <= lastId" check below sees only rows from
        // the first launch.
        int lastId = count("SELECT * FROM ColorSplash");
        // The catalogue has changed since: the stored Vintage category is short of a pack.
        try (SQLiteDatabase db = app().openOrCreateDatabase(DatabaseAdapter.databaseName, 0, null)) {
            // The subquery picks the highest ID among Vintage rows, so exactly one Vintage row
            // goes, whatever the IDs of other categories.
            db.execSQL("DELETE FROM ColorSplash WHERE ID = (SELECT MAX(ID) FROM ColorSplash WHERE CategoryName=?)", new Object[] {"Vintage"});
        }
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Robolectric records but does not run started services, so the test reads the intent
        // Splash sent and builds DownloadService from it itself.
        Intent start = shadowOf(splash).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, start).create();
        // Only once the service has stopped itself are its writes done and the counts below
        // meaningful.
        assertTrue(AppDriver.idleUntil(() -> shadowOf(service.get()).isStoppedBySelf(), 30000));
        assertEquals(2, count("SELECT * FROM ColorSplash WHERE CategoryName=?", "Vintage"));
        // Lomo was not short, so its two original rows must survive rather than be deleted and
        // written again with new IDs.
        assertEquals(2, count("SELECT * FROM ColorSplash WHERE CategoryName=? AND ID <= ?", "Lomo", String.valueOf(lastId))); // kept as it was
        // After the refresh, Splash still goes on to SplashActivity1, as on a first launch.
        assertEquals(SplashActivity1.class.getName(), AppDriver.nextStarted(splash, 5000).getComponent().getClassName());
    }

    @Test
    public void homeConfigIsCachedAndReadBackOffline() throws Exception {
        AppDriver.startAtHome();
        File cache = HomeAdCache.getHomeAdFile(app());
        // The home config file is written asynchronously after the online start, hence the wait
        // before it is read.
        assertTrue(AppDriver.idleUntil(cache::isFile, 10000));
        assertEquals(2, HomeConfig.promoItems.size());
        // With the statics cleared and no network, the second start can only get its promo items
        // from the file written above.
        forgetProcessState();
        goOffline();
        AppDriver.startAtHome();
        assertEquals("Sketch Maker", HomeConfig.promoItems.get(0).appName);
        assertEquals(2, HomeConfig.homeAdData.appItems.size());
    }

    @Test
    public void versionAnswerSetsLatestVersionAndHomeOffersTheUpdateOnce() throws Exception {
        // Runs twice, with 5 and then 7 (the next step, 9, ends the loop). The answer 5 leaves
        // updateAvailable false, 7 sets it, and latestVersion is left at 7.
        for (int frequency = 5; frequency <= 7; frequency += 2) {
            ResponseBody body = ResponseBody.create(MediaType.parse("application/json"), "{\"items\":[{\"frequency\":" + frequency + "}]}");
            // The callback is given a null call and a successful Retrofit response wrapping the
            // JSON body.
            new VersionCallback((AppController) app()).onResponse(null, retrofit2.Response.success(body));
            assertEquals(frequency > 5, AdManager.updateAvailable);
        }
        // A delta of 0 makes this an exact float comparison.
        assertEquals(7f, AdManager.latestVersion, 0f);
        AppDriver.startAtHome();
        // Statics are not reset between the two starts here, so the second start sees updateShown
        // still true.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(VersionResponse.updateShown);
        update.dismiss();
        AppDriver.startAtHome();
        // The latest dialog is the same object as before, which proves the second start opened no
        // new update dialog.
        assertTrue(update == ShadowDialog.getLatestDialog());
    }

    @Test
    public void houseAdShowsAConfigItemAndReturnsWhenClosed() throws Exception {
        forgetProcessState(); // a new process: its rotation starts at the first house ad (FullScreenAdBasic, first item)
        File photo = new File(app().getCacheDir(), "photo.jpg");
        // A served background image is copied into the cache to act as the photo the picker
        // returns.
        Files.copy(new File("stubs/contentserver/data/Backgrounds/bg1.jpg").toPath(), photo.toPath());
        MainActivity home = AppDriver.startAtHome();
        // Promo items arrive asynchronously; the bottom list and the visible strip are only
        // checked once they are set.
        assertTrue(AppDriver.idleUntil(() -> HomeConfig.promoItems != null, 10000));
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.recyclerViewAdBottom)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.llAdView).getVisibility());
        Intent next = null;
        // Each Insta Square crop shows the next ad of the rotation; the house ad comes within four.
        for (int crop = 0; crop < 4 && (next == null || !next.getComponent().getClassName().contains("FullScreenAd")); crop++) {
            // The first round reuses the started home; later rounds start home again and keep home
            // pointing at the newest one, which gets the ad's result at the end.
            MainActivity current = home = crop == 0 ? home : AppDriver.startAtHome();
            // Cleared so that the wait below sees only what this click starts.
            shadowOf(current).clearNextStartedActivities();
            current.findViewById(R.id.menu_InstaLab).performClick();
            assertTrue(AppDriver.idleUntil(() -> shadowOf(current).peekNextStartedActivityForResult() != null, 10000));
            // Answers the picker the click started with RESULT_OK and the photo's file URI, as a
            // chosen image would.
            shadowOf(current).receiveResult(shadowOf(current).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            Intent cropIntent = shadowOf(current).getNextStartedActivityForResult().intent;
            // The result above makes home start the cropper for a result; AppDriver runs that
            // activity so its result code and data can be passed back.
            Activity cropper = AppDriver.launch(cropIntent);
            // Cleared again so that nextStarted returns only what the crop result starts: an ad or
            // the editor.
            shadowOf(current).clearNextStartedActivities();
            shadowOf(current).receiveResult(cropIntent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
            next = AppDriver.nextStarted(current, 10000);
        }
        // The test expects houseAdIndex, read after the loop, to still point at the item the ad
        // screen shows.
        String shown = HomeConfig.promoItems.get(AdManager.houseAdIndex).appName;
        Activity ad = AppDriver.launch(next);
        assertEquals(shown, ((TextView) ad.findViewById(R.id.txtAppName)).getText().toString());
        // The item's description is one sentence ("Turn photos into pencil sketches."): it fills the first line.
        assertEquals("Turn photos into pencil sketches", ((TextView) ad.findViewById(R.id.txtDescription1)).getText().toString());
        ad.findViewById(R.id.btnClose).performClick();
        assertTrue(ad.isFinishing());
        // Delivering the closed ad's result to the newest home must carry the flow on to
        // FragmentParentActivity.
        shadowOf(home).receiveResult(next, shadowOf(ad).getResultCode(), shadowOf(ad).getResultIntent());
        assertEquals(FragmentParentActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
