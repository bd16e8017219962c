/*
 * Saves a picture through the square editor, then drives the result screen: its preview, each
 * share button, and the gallery and home buttons. saveFromSquareEditor is also used by
 * GalleryViewTest. It resets the static menu states, goes through MainActivityTest's pick and
 * crop, and returns the Intent the square screen starts for FinalImageActivity.
 */
package com.draronor.babyboykidsphotosuit.vq1.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import app.editor.main.EditorFragment;
import app.editor.main.filter.FinalImageFragment;
import app.util.ImageStorageUtils;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.InstaSquare.activities.FragmentParentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FinalImageActivityTest {
    @Test
    public void savedResultShowsSharesAndLeads() throws Exception {
        Intent saved = saveFromSquareEditor(AppDriver.startAtHome());
        // FinalURI holds a plain file path, since it is passed straight to File.
        File file = new File(saved.getStringExtra("FinalURI"));
        assertTrue(file.length() > 0);

        FinalImageActivity result = AppDriver.launch(saved);
        // The preview shows the very bitmap object held in thumbnailBitmap.
        assertSame(ImageStorageUtils.thumbnailBitmap, ((BitmapDrawable) ((ImageView) result.findViewById(R.id.BackImage)).getDrawable()).getBitmap());
        // Every share must carry this content URI from the app's .provider authority.
        Uri shared = FileProvider.getUriForFile(result, result.getPackageName() + ".provider", file);
        // buttons and targets run in step: a null target means a plain send with no package set,
        // and the others aim the send at one app's package.
        int[] buttons = {R.id.imgShare, R.id.more_linear, R.id.whatsapp_linear, R.id.facebook_linear, R.id.imgInsta};
        String[] targets = {null, null, "com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        for (int i = 0; i < buttons.length; i++) {
            result.findViewById(buttons[i]).performClick();
            Intent chooser = AppDriver.nextStarted(result, 2000);
            assertNotNull("button " + i, chooser);
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(targets[i], send.getPackage());
            assertEquals(shared, send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // A device on API 24 exactly may not be handed a file URI either.
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set by reflection and restored in finally, so later code in this JVM sees the
        // real level again.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 24);
        try {
            result.findViewById(R.id.imgShare).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // At level 24 the shared stream is still the content URI.
        assertEquals(shared, AppDriver.nextStarted(result, 2000).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM));

        // The preview opens the gallery, and the home button opens MainActivity.
        result.findViewById(R.id.BackImage).performClick();
        assertEquals(GalleryView.class.getName(), AppDriver.nextStarted(result, 2000).getComponent().getClassName());
        result.findViewById(R.id.imgButtonImage).performClick();
        assertEquals(MainActivity.class.getName(), AppDriver.nextStarted(result, 5000).getComponent().getClassName());
    }

    /** The square editor's path from Home to a saved picture: InstaLab, pick, crop, Next, save; returns the result screen's Intent. */
    static Intent saveFromSquareEditor(MainActivity home) throws Exception {
        EditorFragment.menuState = FinalImageFragment.menuState = 0; // as in a fresh process (statics carried between tests)
        FragmentParentActivity square = MainActivityTest.pickAndCropIntoSquareEditor(home);
        square.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.LL_Done).performClick();
        // The fragment swap is waited for here but not asserted; the lookup on the next line fails
        // if it never happened.
        AppDriver.idleUntil(() -> square.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FinalImageFragment, 5000);
        square.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.imgButtonImage).performClick();
        // Saving the picture can take a while, hence the longer 15000 wait.
        Intent saved = AppDriver.nextStarted(square, 15000);
        assertEquals(FinalImageActivity.class.getName(), saved.getComponent().getClassName());
        return saved;
    }
}
