/*
 * Before drawing, and only while a layout is pending, gives the drawing container the
 * placeholder's measured size, hides the placeholder and loads the thumbnail into the GPU image
 * view.
 */
package app.sticker.ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import app.util.ImageStorageUtils;

public class PreDrawLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    public final StickerEditorFragment owner;

    public PreDrawLayoutListener(StickerEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        // Size the target once, using the measured size of the placeholder view
        if (owner.pendingLayout) {
            int ht=owner.tempImage.getMeasuredHeight();
            int wd=owner.tempImage.getMeasuredWidth();
            // Cleared so later pre-draw calls skip the resize.
            owner.pendingLayout = false;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(wd, ht);
            owner.drawingContainer.setLayoutParams(lp);
            owner.tempImage.setVisibility(View.GONE);
            StickerEditorFragment.gpuImageView.setImage(ImageStorageUtils.thumbnailBitmap);
        }
        // Returning true lets the current draw go ahead.
        return true;
    }
}
