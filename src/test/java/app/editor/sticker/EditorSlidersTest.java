/*
 * Sets each of the sticker editor's four adjustment sliders to progress 60, checks the value each
 * one gave its filter, then confirms Reset and checks that the defaults come back.
 */
package app.editor.sticker;

import static com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.PhotoMagicDriver.*;

import static org.junit.Assert.*;

import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.ConfirmDialog;
import app.editor.sticker.StickerEditorFragment;

@RunWith(RobolectricTestRunner.class)
public class EditorSlidersTest {
    @Test
    public void slidersSetTheirFiltersAndResetRestores() throws Exception {
        PhotoMagicFrameActivity frame = openEditor();
        StickerEditorFragment editor = editorOf(frame);
        int[] ids = {R.id.LL_Brightness, R.id.LL_Contrast, R.id.LL_Saturation, R.id.LL_Vignette};
        for (int id : ids) {
            frame.findViewById(id).performClick();
            // All four panels share this one seek bar. The loop opens each panel before moving it,
            // so each setting of 60 reaches only that panel's filter.
            editor.valueSeekBar.setProgress(60);
            frame.findViewById(R.id.imgButtonImage).performClick();
        }
        // Progress 60 is expected to give brightness 0.2, contrast and saturation 1.2 and a
        // vignette start of 0.6, each within 1e-4.
        assertEquals(0.2f, editor.brightnessFilter.brightness, 1e-4f);
        assertEquals(1.2f, editor.contrastFilter.contrast, 1e-4f);
        assertEquals(1.2f, editor.saturationFilter.saturation, 1e-4f);
        assertEquals(0.6f, editor.vignetteFilter.vignetteStart, 1e-4f);
        frame.findViewById(R.id.imgReset).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        // After the confirmed Reset, brightness must be exactly 0, the vignette start 0.75 and the
        // stored brightness slider value 50.
        assertEquals(0f, editor.brightnessFilter.brightness, 0f);
        assertEquals(0.75f, editor.vignetteFilter.vignetteStart, 1e-4f);
        assertEquals(50, editor.brightnessValue);
    }
}
