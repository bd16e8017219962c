/*
 * Exercises the CreativeLab flow against the content server and the shadowed DownloadManager, from
 * Home through theme download, photo picking, cropping and the frame screen into the sticker
 * editor. The static helpers build on each other: openCategory reaches a category's theme grid,
 * photoToCrop downloads the first theme and answers the photo picker, photoInFrame runs the
 * cropper and any house ad to reach the frame screen, and editor opens the sticker editor from
 * there. tap, back and tapFirst wait for the editor's panel animation after each action, so
 * assertions see the intended panel. The tests cover stickers, text, curves, sliders, Back,
 * saving, crop failure, masking, dragging and theme downloads.
 */
package com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.appcompat.app.AlertDialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;
import com.draronor.babyboykidsphotosuit.vq1.DeviceShadows.LegacyMediaProvider;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;

import app.download.receiver.MagicFragment;
import app.sticker.ui.StickerEditorFragment;
import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.fragment.filter.CreativeLabStickersDownloadFragment;
import com.draronor.babyboykidsphotosuit.vq1.activities.FinalImageActivity;
import com.draronor.babyboykidsphotosuit.vq1.MaskableFrameLayout.MaskableFrameLayout;
import app.dialog.ConfirmDialog;
import app.text.TextEditDialog;
import app.util.ImageStorageUtils;
import contentserver.ContentServer;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreativeLabFlowTest {
    /** Each test is a fresh start of the app: its process loads MagicFragment, and so reads the storage root, anew. */
    @Before
    public void freshProcess() {
        MagicFragment.storageRoot = Environment.getExternalStorageDirectory().toString();
        // menuState is static as well, so it is reset to the base state 0 that the Back tests
        // count from.
        StickerEditorFragment.menuState = 0;
        // The download fragment keeps its own static copy of the storage root, which is reset in
        // the same way.
        CreativeLabStickersDownloadFragment.EXTERNAL_PATH = Environment.getExternalStorageDirectory().toString();
    }

    /** Home's button opens the category's theme grid; returns it once its cards are laid out. */
    static CreativeLabPreviewActivity openCategory(int button) throws Exception {
        MainActivity home = AppDriver.startAtHome();
        home.findViewById(button).performClick();
        Intent next = AppDriver.nextStarted(home, 10000);
        assertNotNull(next);
        CreativeLabPreviewActivity preview = AppDriver.launch(next);
        RecyclerView grid = preview.findViewById(R.id.AppAddRecyclerView);
        // Returns only once the grid has a child, so card can find holders straight away; the
        // assertion fails if none appear within 10 seconds.
        assertTrue(AppDriver.idleUntil(() -> grid.getChildCount() > 0, 10000));
        return preview;
    }

    static View card(CreativeLabPreviewActivity preview, int position, int id) {
        RecyclerView grid = preview.findViewById(R.id.AppAddRecyclerView);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, and
        // card then returns null; callers check for null while they wait.
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(id);
    }

    /** Waits for the activity to start one of the given class (skipping the starts for a result). */
    static Intent started(android.app.Activity activity, Class<?> type) {
        Intent[] next = new Intent[1];
        // Each pass drains the started-activity queue. Intents for other classes are consumed and
        // dropped, so a later look at the queue will not find them.
        AppDriver.idleUntil(() -> {
            Intent i;
            while ((i = shadowOf(activity).getNextStartedActivity()) != null) {
                // An Intent without a component never matches.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        }, 10000);
        assertNotNull("no " + type.getSimpleName(), next[0]);
        return next[0];
    }

    /** Downloads the category's first theme, taps it and answers the picker with a JPEG; returns the grid, cropping. */
    static CreativeLabPreviewActivity photoToCrop(int button) throws Exception {
        CreativeLabPreviewActivity preview = openCategory(button);
        // The first tap starts the theme's download. completeDownloads finishes it, and the wait
        // for the download icon to hide lets the app show the theme as present before the second
        // tap.
        card(preview, 0, R.id.ThemePreviewImage).performClick();
        AppDriver.completeDownloads();
        AppDriver.idleUntil(() -> card(preview, 0, R.id.download_icon) != null && card(preview, 0, R.id.download_icon).getVisibility() == View.GONE, 5000);
        // The second tap, on a downloaded theme, opens the photo chooser for a result.
        card(preview, 0, R.id.ThemePreviewImage).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        File photo = new File(preview.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 60 by 80 JPEG written to the cache dir is returned in the picker result as a file
            // Uri, as a gallery pick would be.
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Receiving the result makes the preview start the cropper for a result, which
        // photoInFrame and aCropThatCannotBeRead take next.
        shadowOf(preview).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return preview;
    }

    /** The photo of photoToCrop cropped; returns the frame screen. */
    static CreativeLabFrameActivity photoInFrame(int button) throws Exception {
        CreativeLabPreviewActivity preview = photoToCrop(button);
        ShadowActivity.IntentForResult crop = shadowOf(preview).getNextStartedActivityForResult();
        // The cropper runs as a real activity on the preview's crop Intent; once it finishes, its
        // result code and Intent are handed back to the preview.
        Activity cropper = AppDriver.launch(crop.intent);
        AppDriver.idleUntil(cropper::isFinishing, 5000);
        shadowOf(preview).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // peek leaves the request queued. Only a request with code 200 is taken and answered, so
        // any other start is left for started below.
        ShadowActivity.IntentForResult houseAd = shadowOf(preview).peekNextStartedActivityForResult();
        if (houseAd != null && houseAd.requestCode == 200) {
            // The rotation's house full-screen ad: the user closes it.
            Activity ad = AppDriver.launch(shadowOf(preview).getNextStartedActivityForResult().intent);
            // Closing the ad sets its result, which is handed back so that the preview continues.
            ad.findViewById(R.id.btnClose).performClick();
            shadowOf(preview).receiveResult(houseAd.intent, shadowOf(ad).getResultCode(), shadowOf(ad).getResultIntent());
        }
        // started skips other starts, so the frame screen is found whatever was started before it.
        CreativeLabFrameActivity frame = AppDriver.launch(started(preview, CreativeLabFrameActivity.class));
        // The frame screen is ready when the effect layout has its first child and the progress
        // dialog is gone. The wait is not asserted, so a slow load shows up in later assertions.
        AppDriver.idleUntil(() -> MagicFragment.effectLayout.getChildCount() > 0 && !MagicFragment.progressDialog.isShowing(), 10000);
        return frame;
    }

    /** Done on the frame screen opens the CreativeLab editor with the composite; returns the host. */
    static CreativeLabFrameActivity editor() throws Exception {
        // Always goes through the ColorSplash category.
        CreativeLabFrameActivity frame = photoInFrame(R.id.menu_ColorSplash);
        frame.findViewById(R.id.imgButtonImage).performClick();
        // Waits up to 10 seconds for the editor fragment in the container and for its GPU image
        // view to have a width.
        assertTrue(AppDriver.idleUntil(() -> frame.getSupportFragmentManager().findFragmentById(R.id.Container) instanceof StickerEditorFragment
                && StickerEditorFragment.gpuImageView.getWidth() > 0, 10000));
        return frame;
    }

    /** Lets the panels slide out and in. */
    static void slide() {
        // Returns at once when no animation is set or the current one has ended; otherwise
        // idleUntil advances the clock until it ends, for up to 5 seconds.
        AppDriver.idleUntil(() -> StickerEditorFragment.viewAnimation == null || StickerEditorFragment.viewAnimation.hasEnded(), 5000);
    }

    /** Clicks the view with the id and lets the panels slide. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        slide();
    }

    /** Presses Back the given number of times, letting the panels slide. */
    static void back(Activity activity, int times) {
        for (int i = 0; i < times; i++) {
            activity.onBackPressed();
            slide();
        }
    }

    /** Clicks the view with the id in the first row of the list once the list shows it. */
    static void tapFirst(RecyclerView rows, int id) {
        assertTrue(AppDriver.idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null, 5000));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(id).performClick();
        slide();
    }

    @Test
    public void stickerAndAbcPacksDownloadAndTheirStickersLandOnTheStickerView() throws Exception {
        CreativeLabFrameActivity frame = editor();
        // The same steps run for the sticker menu and the ABC menu, each downloading the first
        // pack in its supplier list.
        for (int menu : new int[] {R.id.LL_Sticker, R.id.LL_ABC}) {
            tap(frame, menu);
            tap(frame, R.id.LL_Supplier);
            tapFirst(frame.findViewById(R.id.background_category_recycler), R.id.country_photo);
            TextView download = frame.findViewById(R.id.btnDownload);
            download.performClick();
            assertTrue(AppDriver.idleUntil(() -> download.getText().toString().equals("Completed"), 10000));
            // Two Backs return from the supplier screens to the sticker lists; the first category
            // and sticker are placed, and two more Backs leave the panels.
            back(frame, 2);
            tapFirst(StickerEditorFragment.stickerCategoryRecycler, R.id.imgCategoryPreview);
            tapFirst(StickerEditorFragment.stickerRecycler, R.id.imgStickerIcon);
            back(frame, 2);
        }
        // One sticker from each pack stays on the view, and after four Backs per round the menu is
        // back at its base state 0.
        assertEquals(2, StickerEditorFragment.stickerView.stickers.size());
        assertEquals(0, StickerEditorFragment.menuState);
    }

    @Test
    public void aCutOffOrCancelledStickerDownloadLeavesNothingBehindThenThePackDownloadsAndARecycledRowIsFreeAgain() throws Exception {
        CreativeLabFrameActivity frame = editor();
        tap(frame, R.id.LL_Sticker);
        tap(frame, R.id.LL_Supplier);
        RecyclerView packs = frame.findViewById(R.id.background_category_recycler);
        tapFirst(packs, R.id.country_photo);
        TextView download = frame.findViewById(R.id.btnDownload);
        // The zip's path is put in cutOff so its transfer is cut short and the button shows the
        // failure text.
        ContentServer.cutOff.add("/Stickers/BabyHats/256.zip");
        download.performClick();
        assertTrue(AppDriver.idleUntil(() -> download.getText().toString().equals("Fail To Download"), 10000));
        // Cleared right after the wait so that the retry, and any later test, is served the whole
        // file.
        ContentServer.cutOff.clear();
        download.performClick();
        // Cancel is pressed right after the retry starts. After 2 seconds of looper time, the
        // button must read Download Now again, the download queue must be empty and no pack folder
        // may exist.
        frame.findViewById(R.id.btn_cancel).performClick();
        AppDriver.idleUntil(() -> false, 2000);
        assertEquals("Download Now", download.getText().toString());
        File pack = new File(Environment.getExternalStorageDirectory() + ImageStorageUtils.stickersDir + "BabyHats");
        assertTrue(CreativeLabStickersDownloadFragment.downloadQ.isEmpty() && !pack.exists());
        // A third click then downloads the pack in full.
        download.performClick();
        assertTrue(AppDriver.idleUntil(() -> download.getText().toString().equals("Completed"), 10000));
        back(frame, 1);
        // the row of the downloaded pack, recycled for the other pack
        assertTrue(AppDriver.idleUntil(() -> packs.findViewHolderForAdapterPosition(0) != null, 5000));
        RecyclerView.ViewHolder done = packs.findViewHolderForAdapterPosition(0);
        TextView state = done.itemView.findViewById(R.id.free);
        // The downloaded pack's row reads Done.
        assertEquals("Done", state.getText().toString());
        // Rebinding that same holder to position 1 must replace Done with the other pack's Free
        // and Tap to download texts.
        packs.getAdapter().bindViewHolder(done, 1);
        assertEquals("Free", state.getText().toString());
        assertEquals("Tap to download", ((TextView) done.itemView.findViewById(R.id.txtSimilarThemeMore)).getText().toString());
    }

    static StickerEditorFragment editorOf(CreativeLabFrameActivity frame) {
        return (StickerEditorFragment) frame.getSupportFragmentManager().findFragmentById(R.id.Container);
    }

    /**
     * Depth-first search that returns the first EditText found, the view itself included, or null.
     * A view that is not a ViewGroup has no children, so the loop ends at once.
     */
    static EditText editTextIn(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editTextIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void textIsAddedAndStyledWithFontColourAndOpacity() throws Exception {
        CreativeLabFrameActivity frame = editor();
        TextView text = StickerEditorFragment.textBubble;
        tap(frame, R.id.LL_Text);
        tap(frame, R.id.LL_AddText);
        TextEditDialog edit = (TextEditDialog) ShadowDialog.getLatestDialog();
        edit.editText.setText("Baby");
        edit.okButton.performClick();
        assertEquals("Baby", text.getText().toString());
        tap(frame, R.id.LL_FontStyle);
        Typeface before = text.getTypeface();
        // Only the identity of the Typeface is checked, so any font object other than the starting
        // one passes.
        tapFirst(StickerEditorFragment.fontRecycler, R.id.txtfonts);
        assertNotSame(before, text.getTypeface());
        back(frame, 1);
        tap(frame, R.id.LL_TextColor);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker's text field is found by walking the dialog's decor view. Typing #ff0000 and
        // pressing OK must make the text Color.RED.
        editTextIn(picker.getWindow().getDecorView()).setText("#ff0000");
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Color.RED, text.getCurrentTextColor());
        tap(frame, R.id.LL_TextOpacity);
        ((SeekBar) frame.findViewById(R.id.seekbar)).setProgress(51);
        // Progress 51 must give an alpha of 51/255 = 0.2, compared within 0.01.
        assertEquals(0.2f, text.getAlpha(), 0.01f);
    }

    @Test
    public void eachPresetListSetsItsCurveOnTheRenderer() throws Exception {
        CreativeLabFrameActivity frame = editor();
        tap(frame, R.id.LL_Curve);
        // Twelve preset list buttons; the item at position 1 of each list is applied in turn.
        int[] lists = {R.id.img_acv1, R.id.img_acv2, R.id.img_acv3, R.id.img_acv4, R.id.img_acv5, R.id.img_acv6,
                R.id.img_acv7, R.id.img_acv8, R.id.img_acv9, R.id.img_acv10, R.id.img_acv11, R.id.img_acv12};
        for (int list : lists) {
            tap(frame, list);
            // performItemClick with a null view, at position 1 and id 1, acts as a tap on the
            // list's second row.
            StickerEditorFragment.filterList.performItemClick(null, 1, 1);
            GPUImageToneCurveFilter expected = new GPUImageToneCurveFilter();
            // The expected curve is parsed from the same raw resource that item 1 names. The
            // control points are compared as strings so that the arrays compare by content.
            expected.setFromCurveFileInputStream(frame.getResources().openRawResource(StickerEditorFragment.filterItems.get(1).resource));
            assertEquals(Arrays.toString(expected.rgbCompositeControlPoints), Arrays.toString(StickerEditorFragment.baseFilter.rgbCompositeControlPoints));
            // The renderer must still draw through the editor's filter chain, not through the
            // curve filter alone.
            assertSame(StickerEditorFragment.filterChain, StickerEditorFragment.gpuImageView.getFilter());
            back(frame, 1);
        }
    }

    @Test
    public void slidersSetTheirFiltersAndResetRestoresThem() throws Exception {
        CreativeLabFrameActivity frame = editor();
        StickerEditorFragment editor = editorOf(frame);
        SeekBar slider = frame.findViewById(R.id.seekbar);
        for (int button : new int[] {R.id.LL_Brightness, R.id.LL_Contrast, R.id.LL_Saturation, R.id.LL_Vignette}) {
            tap(frame, button);
            // All four panels use the one seek bar: 60 is set in each, and Back closes the panel
            // before the next one opens.
            slider.setProgress(60);
            back(frame, 1);
        }
        // Progress 60 must give brightness 0.2, contrast and saturation 1.2 and a vignette start
        // of 0.6.
        assertEquals(0.2f, editor.brightnessFilter.brightness, 0.001f);
        assertEquals(1.2f, editor.contrastFilter.contrast, 0.001f);
        assertEquals(1.2f, editor.saturationFilter.saturation, 0.001f);
        assertEquals(0.6f, editor.vignetteFilter.vignetteStart, 0.001f);
        tap(frame, R.id.imgReset);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        // The confirmed Reset brings brightness to 0, contrast to 1 and the vignette start to
        // 0.75, and the filter chain stays on the renderer.
        assertEquals(0f, editor.brightnessFilter.brightness, 0.001f);
        assertEquals(1f, editor.contrastFilter.contrast, 0.001f);
        assertEquals(0.75f, editor.vignetteFilter.vignetteStart, 0.001f);
        assertSame(StickerEditorFragment.filterChain, StickerEditorFragment.gpuImageView.getFilter());
    }

    @Test
    public void backStepsOutOfThePanelsThenConfirmsAndReturnsHome() throws Exception {
        CreativeLabFrameActivity frame = editor();
        tap(frame, R.id.LL_Text);
        tap(frame, R.id.LL_FontStyle);
        // One Back from the font list leaves the text panel at menu state 5; a second Back reaches
        // the base state 0.
        back(frame, 1);
        assertEquals(5, StickerEditorFragment.menuState);
        back(frame, 1);
        assertEquals(0, StickerEditorFragment.menuState);
        // Back at the base state asks for confirmation, and confirming starts Home.
        frame.onBackPressed();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        started(frame, MainActivity.class);
    }

    @Test
    public void backOnTheFrameScreenWaitsForAThemeDownloadThenConfirmsTheWayHome() throws Exception {
        CreativeLabFrameActivity frame = photoInFrame(R.id.menu_Creative);
        RecyclerView strip = frame.findViewById(R.id.Theme_recycler_view);
        // Tapping the second theme on the strip starts its download.
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ThemePreviewImage).performClick();
        frame.onBackPressed();
        // While that download is running, Back must not show the confirm dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        AppDriver.completeDownloads();
        // Once the download is complete and imgClose is clicked, Back shows the confirm dialog,
        // and its OK starts Home.
        frame.findViewById(R.id.imgClose).performClick();
        frame.onBackPressed();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        started(frame, MainActivity.class);
    }

    @Test
    public void editorSavesTheImageIntoTheGalleryOpensTheResultAndFinishes() throws Exception {
        CreativeLabFrameActivity frame = editor();
        // A second Done click, now inside the editor, saves the image and starts
        // FinalImageActivity with the file path in the FinalURI extra.
        frame.findViewById(R.id.imgButtonImage).performClick();
        Intent result = started(frame, FinalImageActivity.class);
        File saved = new File(result.getStringExtra("FinalURI"));
        // The file must sit in ColorSplash/Gallery on external storage and hold data.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "ColorSplash/Gallery"), saved.getParentFile());
        assertTrue(saved.length() > 0);
        // The save runs in the background and registers the file with MediaStore after the result screen is started.
        assertTrue(AppDriver.idleUntil(frame::isFinishing, 10000));
        // There must be exactly one MediaStore row, and its _data column must hold the saved
        // file's absolute path.
        assertEquals(1, LegacyMediaProvider.rows().size());
        assertEquals(saved.getAbsolutePath(), LegacyMediaProvider.rows().get(0).getAsString("_data"));
    }

    @Test
    public void aCropThatCannotBeReadIsToldAndOpensNoFrameScreen() throws Exception {
        CreativeLabPreviewActivity preview = photoToCrop(R.id.menu_Frames);
        // Takes the crop request that photoToCrop left queued, but answers it directly instead of
        // running the cropper.
        Intent crop = shadowOf(preview).getNextStartedActivityForResult().intent;
        Uri gone = Uri.fromFile(new File(preview.getCacheDir(), "gone.jpg"));
        // The result names, under the uCrop output key, a Uri for a file that was never written.
        shadowOf(preview).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", gone));
        AppDriver.idleUntil(() -> false, 1000);
        // Besides the toast, no frame screen may start: the loop drains every started Intent and
        // checks that none targets CreativeLabFrameActivity.
        assertEquals("Cannot retrieve cropped image", ShadowToast.getTextOfLatestToast());
        for (Intent next; (next = shadowOf(preview).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(preview, CreativeLabFrameActivity.class), next.getComponent());
        }
    }

    @Test
    public void downloadedThemeMasksThePhotoIntoItsFrame() throws Exception {
        photoInFrame(R.id.menu_Frames);
        // Each size below is checked against the fragment's screen width: the mask's width, the
        // background's height and the frame's width, and the overlay bitmap's width.
        int side = MagicFragment.screenWidth;
        assertEquals(1, MagicFragment.effectLayout.getChildCount());
        View masked = MagicFragment.effectLayout.getChildAt(0);
        assertEquals(side, ((BitmapDrawable) ((MaskableFrameLayout) masked.findViewById(R.id.imgMaskableFrameLayout)).drawableMask).getBitmap().getWidth());
        assertNotNull(((ImageView) masked.findViewById(R.id.imgCroppdImage)).getDrawable());
        assertEquals(side, ((BitmapDrawable) MagicFragment.bgImage.getDrawable()).getBitmap().getHeight());
        assertEquals(side, ((BitmapDrawable) MagicFragment.frameImage.getDrawable()).getBitmap().getWidth());
        // def.json's mask: Blur 5 and an overlay blend of overlay1, set on the renderer
        List<GPUImageFilter> filters = MagicFragment.filterGroup.filters;
        assertEquals(5f, ((GPUImageGaussianBlurFilter) filters.get(0)).blurSize, 0f);
        assertEquals(side, ((GPUImageOverlayBlendFilter) filters.get(1)).bitmap.getWidth());
    }

    @Test
    public void photoIsDraggedInTheFrameAndTheTickRendersItAgain() throws Exception {
        CreativeLabFrameActivity frame = photoInFrame(R.id.menu_Creative);
        frame.findViewById(R.id.imgReset).performClick();
        View photo = frame.findViewById(R.id.imgMain);
        assertTrue(AppDriver.idleUntil(() -> MagicFragment.editLayout.getWidth() > 0 && photo.getWidth() > 0, 5000));
        float x = photo.getX();
        // A down at (10, 10) followed 10 ms later by a move to (40, 30) drags 30 to the right, so
        // the photo's X must grow by exactly 30.
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        assertEquals(x + 30, photo.getX(), 0.01);
        // The second click must replace the container's fragment and render the theme again. The
        // wait compares fragment identity, then waits for new effect children and for the progress
        // dialog to close.
        frame.findViewById(R.id.imgReset).performClick();
        Fragment edited = frame.getSupportFragmentManager().findFragmentById(R.id.Container);
        assertTrue(AppDriver.idleUntil(() -> frame.getSupportFragmentManager().findFragmentById(R.id.Container) != edited
                && MagicFragment.effectLayout.getChildCount() > 0 && !MagicFragment.progressDialog.isShowing(), 10000));
        // The re-render leaves a placeholder bitmap as wide as the screen.
        assertEquals(MagicFragment.screenWidth, ImageStorageUtils.placeholderBitmap.getWidth());
        // A third click shows the edit layout again.
        frame.findViewById(R.id.imgReset).performClick();
        assertEquals(View.VISIBLE, MagicFragment.editLayout.getVisibility());
    }

    @Test
    public void editorStripDownloadsAnotherThemeAndReloadsWithIt() throws Exception {
        CreativeLabFrameActivity frame = photoInFrame(R.id.menu_Frames);
        RecyclerView strip = frame.findViewById(R.id.Theme_recycler_view);
        // Tapping the second theme on the strip queues exactly one download.
        View second = strip.findViewHolderForAdapterPosition(1).itemView;
        second.findViewById(R.id.ThemePreviewImage).performClick();
        assertEquals(1, AppDriver.completeDownloads());
        AppDriver.idleUntil(() -> strip.findViewHolderForAdapterPosition(1) != null
                && strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.download_icon).getVisibility() == View.GONE, 5000);
        // The effect layout is emptied so the wait below sees only children added by the reload
        // with the new theme.
        MagicFragment.effectLayout.removeAllViews();
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ThemePreviewImage).performClick();
        assertTrue(AppDriver.idleUntil(() -> MagicFragment.effectLayout.getChildCount() > 0 && !MagicFragment.progressDialog.isShowing(), 10000));
        // The theme loaded must now be vintage2.zip.
        assertEquals("vintage2.zip", MagicFragment.themeSettings.getThemeName());
        // vintage2's mask also has a colour dodge blend, of its own overlay file
        assertTrue(MagicFragment.filterGroup.filters.stream().anyMatch(f -> f instanceof GPUImageColorDodgeBlendFilter && ((GPUImageColorDodgeBlendFilter) f).bitmap != null));
    }

    @Test
    public void twoMissingThemesTappedInARowAreBothDownloadedAndUnzipped() throws Exception {
        CreativeLabPreviewActivity preview = openCategory(R.id.menu_ColorSplash);
        // one card a theme (lomo1, lomo2), none after them
        assertEquals(2, ((RecyclerView) preview.findViewById(R.id.AppAddRecyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, card(preview, 0, R.id.download_icon).getVisibility());
        // Both missing themes are tapped before any download completes.
        card(preview, 0, R.id.ThemePreviewImage).performClick();
        card(preview, 1, R.id.ThemePreviewImage).performClick();
        File dir = new File(Environment.getExternalStorageDirectory() + ImageStorageUtils.colorSplashDir + "Lomo");
        // Each completeDownloads call ends exactly one request, and each zip ends up unpacked in
        // its own folder under Lomo, so the second tap was queued behind the first and not lost.
        assertEquals(1, AppDriver.completeDownloads());
        assertTrue(AppDriver.idleUntil(() -> new File(dir, "lomo1/def.json").exists(), 5000));
        assertEquals(1, AppDriver.completeDownloads());
        assertTrue(AppDriver.idleUntil(() -> new File(dir, "lomo2/def.json").exists(), 5000));
        AppDriver.idleUntil(() -> card(preview, 1, R.id.download_icon) != null && card(preview, 1, R.id.download_icon).getVisibility() == View.GONE, 5000);
        // The shared temp folder next to Lomo must be empty once both themes are unpacked.
        assertEquals(0, new File(dir.getParentFile(), "temp").list().length);
        assertEquals(View.GONE, card(preview, 1, R.id.download_icon).getVisibility());
        assertEquals(View.GONE, card(preview, 1, R.id.LL_Progress).getVisibility());
        assertNotNull(((ImageView) card(preview, 0, R.id.ThemePreviewImage)).getDrawable());
    }

    @Test
    public void aFailedThemeDownloadStartsAgainAtTheNextTap() throws Exception {
        CreativeLabPreviewActivity preview = openCategory(R.id.menu_ColorSplash);
        card(preview, 0, R.id.ThemePreviewImage).performClick();
        // Ends the one queued request as failed, with no file written.
        assertEquals(1, AppDriver.endDownloads(DownloadManager.STATUS_FAILED));
        // Waits until the close view is visible and the card is bound again, then taps the same
        // card.
        assertTrue(AppDriver.idleUntil(() -> preview.findViewById(R.id.imgClose).getVisibility() == View.VISIBLE
                && card(preview, 0, R.id.ThemePreviewImage) != null, 5000));
        card(preview, 0, R.id.ThemePreviewImage).performClick();
        // The second tap must queue a fresh request, which completes and leaves lomo1 unpacked.
        assertEquals(1, AppDriver.completeDownloads());
        File dir = new File(Environment.getExternalStorageDirectory() + ImageStorageUtils.colorSplashDir + "Lomo");
        assertTrue(AppDriver.idleUntil(() -> new File(dir, "lomo1/def.json").exists(), 5000));
    }
}
