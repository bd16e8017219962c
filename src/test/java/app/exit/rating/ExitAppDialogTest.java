/*
 * Checks Back on Home with a network and the remote config loaded. In the exit dialog it opens,
 * Exit ends the process, a rating of 4 opens the store page and is remembered, and after a low
 * rating a second Back shows the config's promoted apps instead of the review section. pressBack
 * is shared by all three tests and returns the dialog that is showing.
 */
package app.exit.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import app.network.NetworkUtils;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;

import app.remote.HomeConfig;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Back on Home (online, config loaded) opens the exit dialog; Exit's System.exit is stopped before it ends the JVM. */
@RunWith(RobolectricTestRunner.class)
public class ExitAppDialogTest {
    /**
     * Waits 300 ms so the looper can show the dialog, then takes whatever dialog was shown last
     * and requires it to be showing.
     */
    private static AppDialog pressBack(MainActivity home) {
        // Without the config or offline, Back ends the process: stop before that.
        assertTrue(NetworkUtils.isNetworkAvailable());
        assertNotNull(HomeConfig.homeAdData);
        home.onBackPressed();
        AppDriver.idleUntil(() -> false, 300);
        AppDialog dialog = (AppDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void exitClosesTheTaskAndEndsTheProcess() throws Exception {
        MainActivity home = AppDriver.startAtHome();
        AppDialog dialog = pressBack(home);
        // Starts at -1, so if System.exit is never called the later check against 0 fails.
        int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        // Stops System.exit (which would end the test JVM) and records its status.
        System.setSecurityManager(new SecurityManager() {
            // Every permission other than exit is allowed, so installing the manager stops nothing
            // but the exit.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                // The status is recorded before the throw, because the throw unwinds out of the
                // click.
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        // The SecurityException from checkExit propagates out of performClick and is caught here.
        // The finally restores the previous manager whether or not exit was reached.
        try {
            dialog.positiveButton.performClick();
        } catch (SecurityException expected) {
            // the process would end here
        } finally {
            System.setSecurityManager(previous);
        }
        assertEquals(0, status[0]);
        // Besides calling exit with status 0, Exit must also leave Home finishing.
        assertTrue(home.isFinishing());
    }

    @Test
    public void ratingAboveThreeOpensTheStorePageAndIsRemembered() throws Exception {
        MainActivity home = AppDriver.startAtHome();
        AppDialog dialog = pressBack(home);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rlReviewApp).getVisibility());
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        // Setting the rating is enough to start the store page; the Intent is awaited for up to 2
        // seconds.
        Intent store = AppDriver.nextStarted(home, 2000);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
        // The rated_app flag must be stored in the app's preferences file, and Home must be
        // finishing.
        assertTrue(home.getSharedPreferences("CHUMOB+CO.,+LTD.", 0).getBoolean("rated_app", false));
        assertTrue(home.isFinishing());
    }

    @Test
    public void onceRatedBackShowsTheConfigPromoAndCancelStaysHome() throws Exception {
        MainActivity home = AppDriver.startAtHome();
        AppDialog dialog = pressBack(home);
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(2);
        // A rating of 2 opens no store page and does not finish Home.
        assertFalse(home.isFinishing());
        dialog.negativeButton.performClick();
        assertFalse(dialog.isShowing());

        dialog = pressBack(home);
        // On the second Back the review section is gone, and the dialog shows the promo pager.
        assertEquals(View.GONE, dialog.findViewById(R.id.rlReviewApp).getVisibility());
        androidx.viewpager.widget.ViewPager pager = dialog.findViewById(R.id.view_pager);
        String name = ((PromoPagerAdapter) pager.getAdapter()).promos.get(0).name;
        // The promo's package is looked up by app name among the config's promo items; get()
        // throws if no item has that name, which fails the test.
        String promoted = HomeConfig.promoItems.stream().filter(item -> item.appName.equals(name)).findFirst().get().packageName;
        // Clicking the first page must open the store page of that package.
        pager.getChildAt(0).performClick();
        assertEquals("market://details?id=" + promoted, AppDriver.nextStarted(home, 2000).getDataString());
        dialog.negativeButton.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }
}
