/*
 * Robolectric tests of the home screen's menu buttons. Each click goes through the home fragment's
 * view and waits for the next started intent, then checks the target activity and the category and
 * title now stored in AppPreferences. The share button is checked through the send intent wrapped
 * in its chooser instead.
 */
package app.ads.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.util.AppPreferences;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity.CreativeLabPreviewActivity;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;
import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.PhotoMagicPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home's tool buttons: each stores its category and title, and its ad chain goes on to the tool's screen (InstaLab: MainActivityTest, My Work: GalleryViewTest). */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    private MainActivity home;

    @Before
    public void startApp() throws Exception {
        home = AppDriver.startAtHome();
    }

    private Intent click(int id) {
        // The button is looked up in the view of whichever fragment sits in MainContainer, so the
        // home fragment must be showing there.
        home.getSupportFragmentManager().findFragmentById(R.id.MainContainer).getView().findViewById(id).performClick();
        // Waits, with a limit of 10000, for the next intent that home starts.
        return AppDriver.nextStarted(home, 10000);
    }

    private void assertOpens(int id, Class<?> screen, String category, String title) {
        // Checks only the class of the started component, not any extras.
        assertEquals(screen.getName(), click(id).getComponent().getClassName());
        AppPreferences prefs = new AppPreferences(home);
        assertEquals(category, prefs.getCategory());
        assertEquals(title, prefs.getTitle());
    }

    @Test
    public void creativeLabButtonsOpenThePreviewWithTheirCategory() {
        assertOpens(R.id.menu_ColorSplash, CreativeLabPreviewActivity.class, "Lomo", "Color Splash");
        assertOpens(R.id.menu_Frames, CreativeLabPreviewActivity.class, "Vintage", "Photo Frames");
        assertOpens(R.id.menu_Creative, CreativeLabPreviewActivity.class, "Vistrom", "Creative Effect");
    }

    @Test
    public void magicLabOpensThePhotoMagicPreview() {
        assertOpens(R.id.menu_MagicLab, PhotoMagicPreviewActivity.class, "MagicEffects", "Magic Effects");
    }

    @Test
    public void shareRecommendsTheAppAsText() {
        Intent chooser = click(R.id.menu_shareapps);
        // The chooser carries the real send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(home.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text only has to contain the store path with this package's id; the rest of the
        // message can be anything.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + home.getPackageName()));
    }
}
