package com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;
import com.draronor.babyboykidsphotosuit.vq1.DeviceShadows;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.activities.FinalImageActivity;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.download.ui.MainFragment;
import app.dialog.ConfirmDialog;
import app.editor.sticker.StickerEditorFragment;
import app.text.TextEditDialog;
import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.feagment.filter.PhotoMagicStickerSupplierFragment;
import app.util.AppPreferences;
import app.util.ImageStorageUtils;
import com.draronor.babyboykidsphotosuit.vq1.MaskableFrameLayout.MaskableFrameLayout;
import g.a.a.a.a.Ja;
import g.a.a.a.a.K;
import g.a.a.a.a.N;
import g.a.a.a.a.ka;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceShadows.LegacyDownloadRequest.class, DeviceShadows.FileImageDecoder.class, DeviceShadows.MediaBitmap.class})
public class PhotoMagicFlowTest {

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

    /** Done on the effect screen opens the PhotoMagic editor with the composite. */
    static PhotoMagicFrameActivity openEditor() throws Exception {
        PhotoMagicFrameActivity frame = openEffects();
        frame.findViewById(R.id.imgButtonImage).performClick();
        assertTrue(AppDriver.idleUntil(() -> frame.getSupportFragmentManager().findFragmentById(R.id.Container) instanceof StickerEditorFragment, 5000));
        StickerEditorFragment editor = (StickerEditorFragment) frame.getSupportFragmentManager().findFragmentById(R.id.Container);
        AppDriver.idleUntil(() -> editor.drawingContainer.getWidth() > 0, 5000);
        shadowOf(frame).clearNextStartedActivities();
        return frame;
    }

    @Test
    public void saveWritesTheGalleryJpegAddsTheMediaRowAndOpensTheResult() throws Exception {
        PhotoMagicFrameActivity frame = openEditor();
        assertEquals(MainFragment.finalLayout.getWidth(), ImageStorageUtils.thumbnailBitmap.getWidth());
        frame.findViewById(R.id.imgButtonImage).performClick();
        Intent result = AppDriver.nextStarted(frame, 10000);
        assertEquals(FinalImageActivity.class.getName(), result.getComponent().getClassName());
        File saved = new File(result.getStringExtra("FinalURI"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "ColorSplash/Gallery"), saved.getParentFile());
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
        assertTrue(AppDriver.idleUntil(() -> !shadowOf(frame.getContentResolver()).getInsertStatements().isEmpty(), 5000));
        ContentValues row = shadowOf(frame.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(saved.getAbsolutePath(), row.getAsString("_data"));
    }

    @Test
    public void backStepsOutOfTheEditorThenConfirmsTheWayHome() throws Exception {
        PhotoMagicFrameActivity frame = openEditor();
        frame.findViewById(R.id.LL_Text).performClick();
        assertEquals(5, StickerEditorFragment.menuState);
        frame.onBackPressed();
        assertEquals(0, StickerEditorFragment.menuState);
        frame.onBackPressed();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.positiveButton.performClick();
        assertEquals(MainActivity.class.getName(), AppDriver.nextStarted(frame, 5000).getComponent().getClassName());
    }

    static StickerEditorFragment editorOf(PhotoMagicFrameActivity frame) {
        return (StickerEditorFragment) frame.getSupportFragmentManager().findFragmentById(R.id.Container);
    }

    @Test
    public void aPresetOfEachOfTheTwelveListsSetsItsCurve() throws Exception {
        PhotoMagicFrameActivity frame = openEditor();
        frame.findViewById(R.id.LL_Curve).performClick();
        String pkg = frame.getPackageName();
        for (int list = 1; list <= 12; list++) {
            frame.findViewById(frame.getResources().getIdentifier("img_acv" + list, "id", pkg)).performClick();
            ((ViewGroup) StickerEditorFragment.filterList.getChildAt(0)).getChildAt(1).performClick(); // the row of presets
            Ja expected = new Ja();
            expected.b(frame.getResources().openRawResource(StickerEditorFragment.filterItems.get(1).resource));
            assertEquals("list " + list, java.util.Arrays.toString(expected.rgbCompositeControlPoints),
                    java.util.Arrays.toString(StickerEditorFragment.baseFilter.rgbCompositeControlPoints));
            assertSame(StickerEditorFragment.filterChain, StickerEditorFragment.gpuImageView.getFilter());
            frame.findViewById(R.id.imgButtonImage).performClick();
        }
    }

    @Test
    public void slidersSetTheirFiltersAndResetRestores() throws Exception {
        PhotoMagicFrameActivity frame = openEditor();
        StickerEditorFragment editor = editorOf(frame);
        int[] ids = {R.id.LL_Brightness, R.id.LL_Contrast, R.id.LL_Saturation, R.id.LL_Vignette};
        for (int id : ids) {
            frame.findViewById(id).performClick();
            editor.valueSeekBar.setProgress(60);
            frame.findViewById(R.id.imgButtonImage).performClick();
        }
        assertEquals(0.2f, editor.brightnessFilter.brightness, 1e-4f);
        assertEquals(1.2f, editor.contrastFilter.contrast, 1e-4f);
        assertEquals(1.2f, editor.saturationFilter.saturation, 1e-4f);
        assertEquals(0.6f, editor.vignetteFilter.vignetteStart, 1e-4f);
        frame.findViewById(R.id.imgReset).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        assertEquals(0f, editor.brightnessFilter.brightness, 0f);
        assertEquals(0.75f, editor.vignetteFilter.vignetteStart, 1e-4f);
        assertEquals(50, editor.brightnessValue);
    }

    @Test
    public void textIsAddedAndStyledWithFontColourAndOpacity() throws Exception {
        PhotoMagicFrameActivity frame = openEditor();
        StickerEditorFragment editor = editorOf(frame);
        frame.findViewById(R.id.LL_Text).performClick();
        frame.findViewById(R.id.LL_AddText).performClick();
        TextEditDialog typing = (TextEditDialog) ShadowDialog.getLatestDialog();
        typing.editText.setText("Baby");
        typing.okButton.performClick();
        assertEquals("Baby", StickerEditorFragment.textBubble.getText().toString());
        assertTrue(StickerEditorFragment.textBubble.isShown());

        frame.findViewById(R.id.LL_FontStyle).performClick();
        RecyclerView fonts = StickerEditorFragment.fontRecycler;
        fonts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        fonts.layout(0, 0, 1080, 200);
        Typeface before = StickerEditorFragment.textBubble.getTypeface();
        fonts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtfonts).performClick();
        assertNotSame(before, StickerEditorFragment.textBubble.getTypeface());
        frame.findViewById(R.id.imgButtonImage).performClick();

        frame.findViewById(R.id.LL_TextColor).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(0xffffffff, StickerEditorFragment.textBubble.getCurrentTextColor());

        frame.findViewById(R.id.LL_TextOpacity).performClick();
        editor.valueSeekBar.setProgress(128);
        assertEquals(128f / 255, StickerEditorFragment.textBubble.getAlpha(), 1e-3f);
    }

    static void tapItem(RecyclerView list, int position, int viewId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    /** From the pack menu: the supplier, the first pack, its download; back to the pack menu. */
    static void downloadFirstPack(PhotoMagicFrameActivity frame, String folder) {
        frame.findViewById(R.id.LL_Supplier).performClick();
        tapItem(PhotoMagicStickerSupplierFragment.recyclerView, 0, R.id.country_photo);
        frame.findViewById(R.id.btnDownload).performClick();
        File pack = new File(Environment.getExternalStorageDirectory() + ImageStorageUtils.stickersDir + folder + "/256");
        assertTrue(folder, AppDriver.idleUntil(() -> pack.isDirectory() && pack.list().length > 0, 10000));
        frame.onBackPressed();
        frame.onBackPressed();
    }

    @Test
    public void stickerAndAbcPacksDownloadAndATappedStickerLandsOnTheStickerView() throws Exception {
        PhotoMagicFrameActivity frame = openEditor();
        frame.findViewById(R.id.LL_Sticker).performClick();
        downloadFirstPack(frame, "BabyHats");
        assertEquals(3, StickerEditorFragment.menuState);
        tapItem(StickerEditorFragment.stickerCategoryRecycler, 0, R.id.imgCategoryPreview);
        tapItem(StickerEditorFragment.stickerRecycler, 0, R.id.imgStickerIcon);
        assertEquals(1, StickerEditorFragment.stickerView.stickers.size());
        frame.onBackPressed();
        frame.onBackPressed();

        frame.findViewById(R.id.LL_ABC).performClick();
        downloadFirstPack(frame, "abc/Alphabet");
        tapItem(StickerEditorFragment.stickerCategoryRecycler, 0, R.id.imgCategoryPreview);
        tapItem(StickerEditorFragment.stickerRecycler, 0, R.id.imgStickerIcon);
        assertEquals(2, StickerEditorFragment.stickerView.stickers.size());
    }
}
