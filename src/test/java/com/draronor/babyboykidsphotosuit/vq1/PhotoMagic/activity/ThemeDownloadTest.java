/*
 * Checks that a first tap on a Magic Lab theme downloads it and unpacks it under MagicEffects, and
 * that a later tap goes on to picking and cropping a photo. Each test starts from openMagicLab.
 * Downloads are ended by hand through AppDriver, so each test controls when every download
 * finishes.
 */
package com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity;

import static com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.PhotoMagicDriver.*;

import static org.junit.Assert.*;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;
import com.draronor.babyboykidsphotosuit.vq1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.util.ImageStorageUtils;

@RunWith(RobolectricTestRunner.class)
public class ThemeDownloadTest {
    @Test
    public void themeDownloadsThenPicksAndCropsAPhoto() throws Exception {
        PhotoMagicPreviewActivity preview = openMagicLab();
        RecyclerView grid = themeGrid(preview);
        assertEquals(3, grid.getAdapter().getItemCount()); // one card a theme
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ThemePreviewImage).performClick();
        // The single tap queued exactly one download.
        assertEquals(1, AppDriver.completeDownloads());
        File theme = new File(Environment.getExternalStorageDirectory() + ImageStorageUtils.colorSplashDir + "MagicEffects/suit1");
        // pdef.json is written by the unpack that follows the download, so its presence means the
        // theme is ready.
        assertTrue(AppDriver.idleUntil(() -> new File(theme, "pdef.json").isFile(), 5000));
        grid = themeGrid(preview);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ThemePreviewImage).performClick();
        Intent frame = pickAndCrop(preview);
        assertEquals(PhotoMagicFrameActivity.class.getName(), frame.getComponent().getClassName());
        // smallJpeg is 300 by 400, so the frame bitmap must keep the ratio 0.75 within 0.01.
        assertEquals(3f / 4f, (float) ImageStorageUtils.frameBitmap.getWidth() / ImageStorageUtils.frameBitmap.getHeight(), 0.01f);
    }

    @Test
    public void twoMissingThemesTappedInARowAreBothUnpacked() throws Exception {
        PhotoMagicPreviewActivity preview = openMagicLab();
        themeGrid(preview).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ThemePreviewImage).performClick();
        // Both taps come before either download ends.
        themeGrid(preview).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ThemePreviewImage).performClick();
        File themes = new File(Environment.getExternalStorageDirectory() + ImageStorageUtils.colorSplashDir + "MagicEffects");
        // Each completeDownloads call ends one download: the second theme's download is ended only
        // after suit1 has been unpacked.
        assertEquals(1, AppDriver.completeDownloads());
        assertTrue(AppDriver.idleUntil(() -> new File(themes, "suit1/suit1.webp").isFile(), 5000));
        assertEquals(1, AppDriver.completeDownloads());
        assertTrue(AppDriver.idleUntil(() -> new File(themes, "suit2/suit2.webp").isFile(), 5000));
        // The temp folder beside MagicEffects is empty once both themes are unpacked.
        assertEquals(0, new File(themes.getParentFile(), "temp").list().length);
        // The second card's progress row is hidden once its theme is in place.
        assertEquals(View.GONE, themeGrid(preview).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.LL_Progress).getVisibility());
    }

    @Test
    public void aFailedThemeDownloadStartsAgainAtTheNextTap() throws Exception {
        PhotoMagicPreviewActivity preview = openMagicLab();
        themeGrid(preview).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ThemePreviewImage).performClick();
        // Ending the download as STATUS_FAILED makes the screen show imgClose.
        assertEquals(1, AppDriver.endDownloads(DownloadManager.STATUS_FAILED));
        assertTrue(AppDriver.idleUntil(() -> preview.findViewById(R.id.imgClose).getVisibility() == View.VISIBLE, 5000));
        // Tapping again queues a new download, and this time it completes normally.
        themeGrid(preview).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ThemePreviewImage).performClick();
        assertEquals(1, AppDriver.completeDownloads());
        File theme = new File(Environment.getExternalStorageDirectory() + ImageStorageUtils.colorSplashDir + "MagicEffects/suit1");
        assertTrue(AppDriver.idleUntil(() -> new File(theme, "suit1.webp").isFile(), 5000));
    }
}
