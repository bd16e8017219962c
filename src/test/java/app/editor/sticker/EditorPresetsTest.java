/*
 * Robolectric test of the sticker editor's curve presets. Each of the twelve preset lists is
 * opened through its img_acvN button, its second preset is tapped, and the resulting base filter's
 * control points are compared with those read from the same raw curve file. The filter chain must
 * stay set on the GPU view after every choice.
 */
package app.editor.sticker;

import static com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.PhotoMagicDriver.*;

import static org.junit.Assert.*;

import android.view.ViewGroup;

import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.editor.sticker.StickerEditorFragment;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

@RunWith(RobolectricTestRunner.class)
public class EditorPresetsTest {
    @Test
    public void aPresetOfEachOfTheTwelveListsSetsItsCurve() throws Exception {
        PhotoMagicFrameActivity frame = openEditor();
        frame.findViewById(R.id.LL_Curve).performClick();
        String pkg = frame.getPackageName();
        for (int list = 1; list <= 12; list++) {
            // The buttons are named img_acv1 to img_acv12 and their ids are looked up by name in
            // the app's package.
            frame.findViewById(frame.getResources().getIdentifier("img_acv" + list, "id", pkg)).performClick();
            ((ViewGroup) StickerEditorFragment.filterList.getChildAt(0)).getChildAt(1).performClick(); // the row of presets
            GPUImageToneCurveFilter expected = new GPUImageToneCurveFilter();
            // Child 1 of the row matches filterItems entry 1 of whichever list is open.
            expected.setFromCurveFileInputStream(frame.getResources().openRawResource(StickerEditorFragment.filterItems.get(1).resource));
            // Arrays are compared as strings so that a failure message shows the points.
            assertEquals("list " + list, java.util.Arrays.toString(expected.rgbCompositeControlPoints),
                    java.util.Arrays.toString(StickerEditorFragment.baseFilter.rgbCompositeControlPoints));
            // Choosing a preset must change the base filter in place, not replace the chain set on
            // the view.
            assertSame(StickerEditorFragment.filterChain, StickerEditorFragment.gpuImageView.getFilter());
            // imgButtonImage is clicked after each list, before the next list is opened.
            frame.findViewById(R.id.imgButtonImage).performClick();
        }
        frame.findViewById(R.id.img_acv1).performClick();
        ((ViewGroup) StickerEditorFragment.filterList.getChildAt(0)).getChildAt(3).performClick(); // preset 4
        GPUImageToneCurveFilter fourth = new GPUImageToneCurveFilter();
        // Child 3 of list 1 must give exactly the curve of the raw resource cv4.
        fourth.setFromCurveFileInputStream(frame.getResources().openRawResource(R.raw.cv4));
        assertEquals(java.util.Arrays.toString(fourth.rgbCompositeControlPoints),
                java.util.Arrays.toString(StickerEditorFragment.baseFilter.rgbCompositeControlPoints));
    }
}
