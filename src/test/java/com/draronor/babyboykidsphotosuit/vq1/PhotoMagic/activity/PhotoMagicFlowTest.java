package com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.ads.AdManager;
import app.download.ui.MainFragment;
import app.util.AppPreferences;
import app.util.ImageStorageUtils;
import com.draronor.babyboykidsphotosuit.vq1.MaskableFrameLayout.MaskableFrameLayout;
import g.a.a.a.a.K;
import g.a.a.a.a.N;
import g.a.a.a.a.ka;

@RunWith(RobolectricTestRunner.class)
public class PhotoMagicFlowTest {
    @Before
    public void freshProcess() {
        AdManager.interstitialCount = 0;
    }

    /** Home's Magic Lab button, to the themes list. */
    static PhotoMagicPreviewActivity openMagicLab() throws Exception {
        MainActivity home = AppDriver.startAtHome();
        home.findViewById(R.id.menu_MagicLab).performClick();
        Intent next = AppDriver.nextStarted(home, 10000);
        assertEquals(PhotoMagicPreviewActivity.class.getName(), next.getComponent().getClassName());
        return AppDriver.launch(next);
    }

    static RecyclerView themeGrid(Activity activity) {
        RecyclerView grid = activity.findViewById(R.id.mainPip);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    static Uri smallJpeg(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "pick.jpg");
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** Answers the picker with a small JPEG, runs the crop stand-in and hands its result back. */
    static Intent pickAndCrop(Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(smallJpeg(activity)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        Activity cropper = AppDriver.launch(crop.intent);
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        return AppDriver.nextStarted(activity, 10000);
    }

    @Test
    public void themeDownloadsThenPicksAndCropsAPhoto() throws Exception {
        PhotoMagicPreviewActivity preview = openMagicLab();
        RecyclerView grid = themeGrid(preview);
        assertEquals(4, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ThemePreviewImage).performClick();
        assertEquals(1, AppDriver.completeDownloads());
        File theme = new File(Environment.getExternalStorageDirectory() + ImageStorageUtils.colorSplashDir + "MagicEffects/suit1");
        assertTrue(AppDriver.idleUntil(() -> new File(theme, "pdef.json").isFile(), 5000));
        grid = themeGrid(preview);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ThemePreviewImage).performClick();
        Intent frame = pickAndCrop(preview);
        assertEquals(PhotoMagicFrameActivity.class.getName(), frame.getComponent().getClassName());
        assertEquals(3f / 4f, (float) ImageStorageUtils.frameBitmap.getWidth() / ImageStorageUtils.frameBitmap.getHeight(), 0.01f);
    }

    /** From Home to the effect screen with the first theme downloaded, a photo picked and cropped. */
    static PhotoMagicFrameActivity openEffects() throws Exception {
        PhotoMagicPreviewActivity preview = openMagicLab();
        themeGrid(preview).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ThemePreviewImage).performClick();
        AppDriver.completeDownloads();
        File webp = new File(Environment.getExternalStorageDirectory() + ImageStorageUtils.colorSplashDir + "MagicEffects/suit1/suit1.webp");
        assertTrue(AppDriver.idleUntil(webp::isFile, 5000));
        themeGrid(preview).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ThemePreviewImage).performClick();
        PhotoMagicFrameActivity frame = AppDriver.launch(pickAndCrop(preview));
        assertTrue(AppDriver.idleUntil(() -> MainFragment.effectLayout.getChildCount() == 1 && !MainFragment.progressDialog.isShowing(), 10000));
        return frame;
    }

    @Test
    public void compositeIsBuiltFromTheThemeDefinitionPortraitThenSquare() throws Exception {
        PhotoMagicFrameActivity frame = openEffects();
        int width = frame.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals(width * 140 / 100, MainFragment.viewHeight);
        K filters = (K) MainFragment.gpuImageView.getFilter();
        assertEquals(5f, ((N) filters.filters.get(0)).blurSize, 0f);
        assertEquals(width * 140 / 100, ((ka) filters.filters.get(1)).bitmap.getHeight());
        assertNotNull(((MaskableFrameLayout) MainFragment.effectLayout.findViewById(R.id.imgMaskableFrameLayout)).drawableMask);

        frame.findViewById(R.id.imgSquare).performClick();
        assertTrue(AppDriver.idleUntil(() -> MainFragment.effectLayout.getChildCount() == 1 && !MainFragment.progressDialog.isShowing(), 10000));
        assertEquals(width, MainFragment.viewHeight);
        filters = (K) MainFragment.gpuImageView.getFilter();
        assertEquals(3f, ((N) filters.filters.get(0)).blurSize, 0f); // sdef.json's blur
        assertEquals(width, ((ka) filters.filters.get(1)).bitmap.getHeight());
    }

    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void editDragsThePhotoAndTheTickReRendersIt() throws Exception {
        PhotoMagicFrameActivity frame = openEffects();
        Fragment before = frame.getSupportFragmentManager().findFragmentById(R.id.Container);
        frame.findViewById(R.id.imgReset).performClick();
        View photo = frame.findViewById(R.id.imgMain);
        assertTrue(AppDriver.idleUntil(() -> MainFragment.editLayout.isShown() && MainFragment.editLayout.getHeight() > 0, 5000));
        float x = photo.getX();
        touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        touch(photo, MotionEvent.ACTION_MOVE, 40, 60);
        touch(photo, MotionEvent.ACTION_UP, 40, 60);
        assertEquals(x + 30, photo.getX(), 0.5f);
        frame.findViewById(R.id.imgReset).performClick();
        Bitmap moved = ImageStorageUtils.placeholderBitmap;
        assertEquals(MainFragment.editLayout.getHeight(), moved.getHeight()); // the edit view as shown
        assertTrue(AppDriver.idleUntil(() -> frame.getSupportFragmentManager().findFragmentById(R.id.Container) != before
                && MainFragment.effectLayout.getChildCount() == 1 && !MainFragment.progressDialog.isShowing(), 10000));
        assertSame(moved, ImageStorageUtils.placeholderBitmap);
    }

    static void tapStripTheme(int position) {
        RecyclerView strip = MainFragment.themeRecycler;
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 200);
        strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ThemePreviewImage).performClick();
    }

    @Test
    public void stripReloadsADownloadedThemeAndDownloadsAnother() throws Exception {
        PhotoMagicFrameActivity frame = openEffects();
        tapStripTheme(1);
        assertEquals(1, AppDriver.completeDownloads());
        File suit2 = new File(Environment.getExternalStorageDirectory() + ImageStorageUtils.colorSplashDir + "MagicEffects/suit2/pdef.json");
        assertTrue(AppDriver.idleUntil(suit2::isFile, 5000));
        tapStripTheme(1);
        assertEquals("suit2.zip", new AppPreferences(frame).getThemeName());
        assertTrue(AppDriver.idleUntil(() -> MainFragment.effectLayout.getChildCount() == 1 && !MainFragment.progressDialog.isShowing(), 10000));
        assertEquals(frame.getWindowManager().getDefaultDisplay().getWidth() * 140 / 100, MainFragment.viewHeight);
    }
}
