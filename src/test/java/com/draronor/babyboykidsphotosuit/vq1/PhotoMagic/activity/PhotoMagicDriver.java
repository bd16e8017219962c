/*
 * Helpers that walk the PhotoMagic screens from Home the way a user would, so each test starts
 * from a known screen. openMagicLab resets MainFragment's storage path and the ad count, then
 * follows Home's Magic Lab button to the themes list. openEffects builds on it: it downloads the
 * first theme, answers the picker, crops, and sets up the effect screen under frameHost.
 * openEditor goes one step further, to the editor. recreate needs frameHost from an earlier
 * openEffects call and replaces it with the rebuilt screen. The layout helpers measure and lay out
 * a list before looking up rows, because findViewHolderForAdapterPosition finds only rows that
 * have been bound.
 */
package com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.ads.AdManager;
import app.download.ui.MainFragment;
import app.editor.sticker.StickerEditorFragment;
import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.feagment.filter.PhotoMagicStickerSupplierFragment;
import app.util.ImageStorageUtils;

/** Drives the PhotoMagic flow from Home as a user does, for the tests of this package. */
public final class PhotoMagicDriver {
    /** The host's hold on the last effect screen opened, to recreate or destroy it as the host does. */
    public static ActivityController<PhotoMagicFrameActivity> frameHost;

    /**
     * Only static helpers are used, so no instance is ever made.
     */
    private PhotoMagicDriver() {
    }

    /** Home's Magic Lab button, to the themes list. */
    public static PhotoMagicPreviewActivity openMagicLab() throws Exception {
        // Each test is a fresh start of the app: its process loads MainFragment, and so reads the storage root, anew,
        // and counts its crops for the interstitial from none.
        MainFragment.storagePath = Environment.getExternalStorageDirectory().toString();
        AdManager.interstitialCount = 0;
        MainActivity home = AppDriver.startAtHome();
        home.findViewById(R.id.menu_MagicLab).performClick();
        // Home's next started Intent is checked before it is launched, so a wrong target fails
        // here and not at some later step.
        Intent next = AppDriver.nextStarted(home, 10000);
        assertEquals(PhotoMagicPreviewActivity.class.getName(), next.getComponent().getClassName());
        return AppDriver.launch(next);
    }

    /**
     * Lays the grid out on a 1080 by 1920 area so its rows are bound before a caller looks one up.
     * The raw numbers are read as MeasureSpecs with mode UNSPECIFIED, unlike the EXACTLY specs in
     * tapStripTheme and row. Callers lay it out again after a download, since the rows may have
     * been rebound by then.
     */
    public static RecyclerView themeGrid(Activity activity) {
        RecyclerView grid = activity.findViewById(R.id.mainPip);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    /**
     * Writes a 300 by 400 single-colour JPEG to the cache dir and returns its file URI. It
     * overwrites pick.jpg on every call. The 3:4 shape is what ThemeDownloadTest checks
     * frameBitmap against.
     */
    public static Uri smallJpeg(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "pick.jpg");
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** Answers the picker with a small JPEG, runs the crop stand-in and hands its result back. */
    public static Intent pickAndCrop(Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // The first pending request must be the chooser. Answering it with the JPEG's URI is what
        // makes the activity start the crop request next.
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(smallJpeg(activity)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // The crop screen really runs, and its own result code and Intent are passed back
        // unchanged, so a failed crop reaches the activity just as a device would deliver it.
        Activity cropper = AppDriver.launch(crop.intent);
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        return AppDriver.nextStarted(activity, 10000);
    }

    /** From Home to the effect screen with the first theme downloaded, a photo picked and cropped. */
    public static PhotoMagicFrameActivity openEffects() throws Exception {
        PhotoMagicPreviewActivity preview = openMagicLab();
        // The first tap, on a theme not yet on storage, only starts its download.
        themeGrid(preview).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ThemePreviewImage).performClick();
        AppDriver.completeDownloads();
        File webp = new File(Environment.getExternalStorageDirectory() + ImageStorageUtils.colorSplashDir + "MagicEffects/suit1/suit1.webp");
        // The unpack into MagicEffects/suit1 comes after the download ends, so the test polls for
        // the webp file instead of asserting at once.
        assertTrue(AppDriver.idleUntil(webp::isFile, 5000));
        // With the theme now present, the same tap opens the picker.
        themeGrid(preview).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ThemePreviewImage).performClick();
        // setup takes the screen through create, start and resume with the crop's result Intent;
        // the controller is kept for recreate.
        frameHost = Robolectric.buildActivity(PhotoMagicFrameActivity.class, pickAndCrop(preview)).setup();
        PhotoMagicFrameActivity frame = frameHost.get();
        // The screen counts as ready once effectLayout holds one child and the progress dialog is
        // hidden. Both are static fields of MainFragment, so they describe the screen built last.
        assertTrue(AppDriver.idleUntil(() -> MainFragment.effectLayout.getChildCount() == 1 && !MainFragment.progressDialog.isShowing(), 10000));
        return frame;
    }

    public static void touch(View view, int action, float x, float y) {
        // Sends one single-pointer event, with down time 0 and event time now, straight to the
        // view's dispatch.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /**
     * Lays the effect screen's theme strip out at exactly 1080 by 200 so the row at position is
     * bound before its preview is tapped. MainFragment.themeRecycler is only set while an effect
     * screen is open.
     */
    public static void tapStripTheme(int position) {
        RecyclerView strip = MainFragment.themeRecycler;
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 200);
        strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ThemePreviewImage).performClick();
    }

    /** Done on the effect screen opens the PhotoMagic editor with the composite. */
    public static PhotoMagicFrameActivity openEditor() throws Exception {
        PhotoMagicFrameActivity frame = openEffects();
        frame.findViewById(R.id.imgButtonImage).performClick();
        // Waits for the fragment transaction to put StickerEditorFragment into R.id.Container.
        assertTrue(AppDriver.idleUntil(() -> frame.getSupportFragmentManager().findFragmentById(R.id.Container) instanceof StickerEditorFragment, 5000));
        StickerEditorFragment editor = (StickerEditorFragment) frame.getSupportFragmentManager().findFragmentById(R.id.Container);
        // This wait's result is not asserted; it gives the drawing container time to get a width
        // before later touches reach it.
        AppDriver.idleUntil(() -> editor.drawingContainer.getWidth() > 0, 5000);
        // Clears the Intents started so far, so callers see only those started after the editor
        // opens.
        shadowOf(frame).clearNextStartedActivities();
        return frame;
    }

    /** A configuration change, as the host handles it: the screen's state is saved and a new screen is built from it. */
    public static PhotoMagicFrameActivity recreate() {
        Bundle state = new Bundle();
        // The steps run in the host's order: pause, stop, save into state, then destroy. The new
        // controller gets the same Intent and the saved Bundle through setup(state).
        frameHost.pause().stop().saveInstanceState(state).destroy();
        frameHost = Robolectric.buildActivity(PhotoMagicFrameActivity.class, frameHost.getIntent()).setup(state);
        return frameHost.get();
    }

    /**
     * If a different fragment fills R.id.Container, the cast throws ClassCastException.
     */
    public static StickerEditorFragment editorOf(PhotoMagicFrameActivity frame) {
        return (StickerEditorFragment) frame.getSupportFragmentManager().findFragmentById(R.id.Container);
    }

    /**
     * Lays the list out at exactly 1080 by 800, so only rows that fit in that height are bound;
     * for any other position the lookup returns null.
     */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        return list.findViewHolderForAdapterPosition(position);
    }

    public static void tapItem(RecyclerView list, int position, int viewId) {
        row(list, position).itemView.findViewById(viewId).performClick();
    }

    /** From the pack menu: the supplier, the first pack, its download; back to the pack menu. */
    public static void downloadFirstPack(PhotoMagicFrameActivity frame, String folder) {
        frame.findViewById(R.id.LL_Supplier).performClick();
        tapItem(PhotoMagicStickerSupplierFragment.recyclerView, 0, R.id.country_photo);
        frame.findViewById(R.id.btnDownload).performClick();
        // The pack counts as downloaded once stickersDir plus folder plus /256 is a directory with
        // at least one entry. The folder name is also the assertion message.
        File pack = new File(Environment.getExternalStorageDirectory() + ImageStorageUtils.stickersDir + folder + "/256");
        assertTrue(folder, AppDriver.idleUntil(() -> pack.isDirectory() && pack.list().length > 0, 10000));
        // Both back presses are needed to return to the pack menu.
        frame.onBackPressed();
        frame.onBackPressed();
    }
}
