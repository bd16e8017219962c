/*
 * Robolectric tests of the final screen that follows the square editor. openFinalScreen reuses
 * SquareEditorTest.openEditor and taps the editor's done button, then waits for
 * FinalImageFragment. The tests apply a curve preset, brightness, text and stickers through
 * FinalImageFragment's static views. Saving must write a JPEG under ColorSplash/Gallery, add one
 * media row, start FinalImageActivity and finish the host, while a gallery folder that cannot be
 * created must end the save with the editor kept open.
 */
package app.editor.main.filter;

import static app.editor.main.SquareEditorTest.row;
import static app.editor.main.SquareEditorTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.main.EditorFragment;
import app.editor.main.SquareEditorTest;
import app.model.StickerItem;
import app.pip.adapters.StickerAdapter;
import app.util.ImageStorageUtils;
import app.text.TextEditDialog;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;
import com.draronor.babyboykidsphotosuit.vq1.DeviceShadows.LegacyMediaProvider;
import com.draronor.babyboykidsphotosuit.vq1.InstaSquare.activities.FragmentParentActivity;
import com.draronor.babyboykidsphotosuit.vq1.InstaSquare.fragments.filter.SquareStickerSupplierFragment;
import com.draronor.babyboykidsphotosuit.vq1.InstaSquare.fragments.filter.SquareStickersDownloadFragment;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.activities.FinalImageActivity;

import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class FinalImageFragmentTest {

    /** The editor's Next: the final screen with the editor's result. */
    static FragmentParentActivity openFinalScreen() throws Exception {
        FragmentParentActivity host = SquareEditorTest.openEditor();
        tap(EditorFragment.doneLayout);
        // The final fragment replaces the editor asynchronously, so the test waits for it.
        assertTrue(AppDriver.idleUntil(() -> host.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FinalImageFragment, 5000));
        return host;
    }

    @Test
    public void presetBlurTextAndSaveOnTheFinalScreen() throws Exception {
        FragmentParentActivity host = openFinalScreen();
        // The GPU view gets a second to render before capture is called.
        AppDriver.idleUntil(() -> false, 1000);
        // The captured image is as wide as the screen.
        assertEquals(FragmentParentActivity.screenWidth, FinalImageFragment.gpuImageView.capture().getWidth());
        tap(host.findViewById(R.id.LL_Curve));
        tap(FinalImageFragment.acvPreview3);
        // Child 2 of the list's first row is the third preset, so its curve must be filterList
        // entry 2.
        tap(((android.view.ViewGroup) FinalImageFragment.curveList.getChildAt(0)).getChildAt(2));
        GPUImageToneCurveFilter curve = new GPUImageToneCurveFilter();
        curve.setFromCurveFileInputStream(host.getResources().openRawResource(FinalImageFragment.filterList.get(2).resource));
        // The expected points are read from the same raw curve file, so both filters must hold
        // equal control points.
        assertArrayEquals(curve.rgbCompositeControlPoints, FinalImageFragment.baseFilter.rgbCompositeControlPoints);
        assertEquals(FinalImageFragment.filterGroup, FinalImageFragment.gpuImageView.getFilter());
        host.onBackPressed();
        // Two backs leave the preset list and then the curve menu.
        host.onBackPressed();
        tap(host.findViewById(R.id.LL_Brightness));
        ((SeekBar) host.findViewById(R.id.seekbar)).setProgress(75);
        FinalImageFragment fragment = (FinalImageFragment) host.getSupportFragmentManager().findFragmentById(R.id.container);
        // The test expects slider value 75 to give a brightness of 0.5.
        assertEquals(0.5f, fragment.brightnessFilter.brightness, 0.001f);
        tap(FinalImageFragment.confirmButton);
        tap(host.findViewById(R.id.LL_Text));
        tap(host.findViewById(R.id.LL_AddText));
        TextEditDialog dialog = (TextEditDialog) ShadowDialog.getLatestDialog();
        dialog.editText.setText("Baby");
        tap(dialog.okButton);
        assertEquals("Baby", FinalImageFragment.textBubble.getText().toString());
        // The first confirm closes the text menu and the second starts the save.
        tap(FinalImageFragment.confirmButton);
        tap(FinalImageFragment.confirmButton);
        Intent result;
        // Started intents are skipped until FinalImageActivity, which carries the saved path as
        // the FinalURI extra.
        do {
            result = AppDriver.nextStarted(host, 10000);
        } while (!result.getComponent().getClassName().equals(FinalImageActivity.class.getName()));
        assertTrue(AppDriver.idleUntil(host::isFinishing, 5000));
        String path = result.getStringExtra("FinalURI");
        // The saved file lands in ColorSplash/Gallery on external storage with a photox_ name
        // prefix, and must decode as an image.
        assertTrue(path, path.startsWith(android.os.Environment.getExternalStorageDirectory() + "/ColorSplash/Gallery/photox_"));
        assertNotNull(BitmapFactory.decodeFile(path));
        assertEquals(1, LegacyMediaProvider.rows().size());
        // The media row's DATA column holds exactly the saved path.
        assertEquals(path, LegacyMediaProvider.rows().get(0).getAsString(MediaStore.Images.ImageColumns.DATA));
    }

    @Test
    public void slidersOpenAtTheirValuesWhateverRangeCameBefore() throws Exception {
        FragmentParentActivity host = openFinalScreen();
        FinalImageFragment fragment = (FinalImageFragment) host.getSupportFragmentManager().findFragmentById(R.id.container);
        SeekBar seekBar = host.findViewById(R.id.seekbar);
        tap(host.findViewById(R.id.LL_Brightness));
        // 90 is set while the brightness range is active.
        seekBar.setProgress(90);
        tap(FinalImageFragment.confirmButton);
        // Vignette's range is 0-75, smaller than the 90 just set.
        tap(host.findViewById(R.id.LL_Vignette)); // 0-75
        tap(FinalImageFragment.confirmButton);
        tap(host.findViewById(R.id.LL_Brightness));
        assertEquals(90, fragment.brightnessValue);
        // Reopening brightness must restore both the stored value and the slider position at 90,
        // not a value clamped by the vignette range.
        assertEquals(90, seekBar.getProgress());
        tap(FinalImageFragment.confirmButton);
        tap(host.findViewById(R.id.LL_Text));
        tap(host.findViewById(R.id.LL_TextOpacity)); // 0-255 after 0-100
        assertEquals(255, fragment.opacityValue);
        // Opacity's range is 0-255 and follows a 0-100 range; 255 must still be reached and shown
        // as 100%.
        assertEquals("100%", fragment.progressValueText.getText().toString());
    }

    @Test
    public void aGalleryThatCannotBeWrittenEndsTheSaveAndKeepsTheEditor() throws Exception {
        FragmentParentActivity host = openFinalScreen();
        File colorSplash = new File(Environment.getExternalStorageDirectory(), "ColorSplash");
        colorSplash.mkdirs();
        // A plain file named Gallery keeps the gallery folder from being created.
        assertTrue(new File(colorSplash, "Gallery").createNewFile()); // a file where the folder should be
        tap(FinalImageFragment.confirmButton);
        FinalImageFragment fragment = (FinalImageFragment) host.getSupportFragmentManager().findFragmentById(R.id.container);
        // The save counts as ended once the fragment has a progress dialog and it is no longer
        // showing.
        assertTrue(AppDriver.idleUntil(() -> fragment.progressDialog != null && !fragment.progressDialog.isShowing(), 10000));
        assertFalse(host.isFinishing());
        // A failed save adds no media row.
        assertEquals(0, LegacyMediaProvider.rows().size());
    }

    /** A recycled sticker row bound to a sticker whose file is not on the device shows no earlier image. */
    @Test
    public void aStickerRowReboundToAMissingFileShowsNoImage() throws Exception {
        // The adapter reads this static category, which is set here because no screen runs first
        // in this test.
        FinalImageFragment.currentCategory = "Sticker"; // as a fresh process starts
        File pack = new File(Environment.getExternalStorageDirectory() + ImageStorageUtils.stickersDir + "Hats/256");
        pack.mkdirs();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // a.png holds the Base64 text of a 4x4 PNG, and the test expects the adapter to show an
        // image from that content.
        Files.write(new File(pack, "a.png").toPath(), Base64.encode(png.toByteArray(), Base64.DEFAULT));
        Context context = RuntimeEnvironment.getApplication();
        // b.png is never written, so the second item points at a missing file.
        StickerAdapter adapter = new StickerAdapter(new ArrayList<>(List.of(new StickerItem("Hats", "a.png"), new StickerItem("Hats", "b.png"))), context);
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(context), 0);
        ImageView image = row.itemView.findViewById(R.id.imgStickerIcon);
        adapter.bindViewHolder(row, 0);
        assertNotNull(image.getDrawable());
        // The same holder is rebound, so any image left from a.png must be cleared, not kept.
        adapter.bindViewHolder(row, 1);
        assertNull(image.getDrawable());
    }

    @Test
    public void stickerAndAbcPacksAreDownloadedAndAStickerLands() throws Exception {
        FragmentParentActivity host = openFinalScreen();
        // Pass 0 uses the sticker menu and pass 1 the ABC menu; both add to the same sticker view.
        for (int abc = 0; abc < 2; abc++) {
            tap(host.findViewById(abc == 0 ? R.id.LL_Sticker : R.id.LL_ABC));
            tap(host.findViewById(R.id.LL_Supplier));
            tap(row(SquareStickerSupplierFragment.recyclerView, 0, R.id.country_photo));
            tap(SquareStickersDownloadFragment.downloadButton);
            // The download button's text turns to Completed once the pack has been fetched.
            assertTrue(AppDriver.idleUntil(() -> "Completed".equals(SquareStickersDownloadFragment.downloadButton.getText().toString()), 10000));
            host.onBackPressed();
            // Two backs return from the download screen and the supplier list to the category
            // list.
            host.onBackPressed();
            tap(row(FinalImageFragment.stickerCategoryRecycler, 0, R.id.imgCategoryPreview));
            tap(row(FinalImageFragment.stickerRecycler, 0, R.id.imgStickerIcon));
            // Stickers accumulate across passes, so there is one after the first pass and two
            // after the second.
            assertEquals(abc + 1, FinalImageFragment.stickerView.stickers.size());
            host.onBackPressed();
            host.onBackPressed();
        }
    }
}
