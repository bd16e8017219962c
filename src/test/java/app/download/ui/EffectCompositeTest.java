/*
 * Robolectric test of the effect screen's composite: it opens the effects, checks the portrait
 * build, then taps the square button and checks the rebuilt one.
 */
package app.download.ui;

import static com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.PhotoMagicDriver.*;

import static org.junit.Assert.*;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.download.ui.MainFragment;
import com.draronor.babyboykidsphotosuit.vq1.MaskableFrameLayout.MaskableFrameLayout;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;

@RunWith(RobolectricTestRunner.class)
public class EffectCompositeTest {
    @Test
    public void compositeIsBuiltFromTheThemeDefinitionPortraitThenSquare() throws Exception {
        PhotoMagicFrameActivity frame = openEffects();
        int width = frame.getWindowManager().getDefaultDisplay().getWidth();
        // Portrait height is 140% of the display width with integer division, e.g. 1080 gives
        // 1512.
        assertEquals(width * 140 / 100, MainFragment.viewHeight);
        GPUImageFilterGroup filters = (GPUImageFilterGroup) MainFragment.gpuImageView.getFilter();
        // The filter group holds the blur first and the overlay blend second; portrait uses a blur
        // size of 5.
        assertEquals(5f, ((GPUImageGaussianBlurFilter) filters.filters.get(0)).blurSize, 0f);
        // The blend bitmap is made at the view height.
        assertEquals(width * 140 / 100, ((GPUImageOverlayBlendFilter) filters.filters.get(1)).bitmap.getHeight());
        assertNotNull(((MaskableFrameLayout) MainFragment.effectLayout.findViewById(R.id.imgMaskableFrameLayout)).drawableMask);

        frame.findViewById(R.id.imgSquare).performClick();
        // Waits up to 10000 until effectLayout has exactly one child and the progress dialog is
        // hidden, that is until the square rebuild has finished.
        assertTrue(AppDriver.idleUntil(() -> MainFragment.effectLayout.getChildCount() == 1 && !MainFragment.progressDialog.isShowing(), 10000));
        // Square makes the height equal to the width.
        assertEquals(width, MainFragment.viewHeight);
        filters = (GPUImageFilterGroup) MainFragment.gpuImageView.getFilter();
        assertEquals(3f, ((GPUImageGaussianBlurFilter) filters.filters.get(0)).blurSize, 0f); // sdef.json's blur
        assertEquals(width, ((GPUImageOverlayBlendFilter) filters.filters.get(1)).bitmap.getHeight());
    }
}
