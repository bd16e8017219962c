/*
 * Sizes the drawing container once, on the first pre-draw pass after layout. The placeholder
 * image's measured width and height are copied onto the container, the placeholder is hidden, and
 * the GPU view gets the thumbnail. The fragment's isFirstRun flag makes later passes do nothing.
 */
package app.editor.sticker;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import app.util.ImageStorageUtils;

public class PreDrawSizeListener implements ViewTreeObserver.OnPreDrawListener {
    public final StickerEditorFragment owner;

    public PreDrawSizeListener(StickerEditorFragment stickerEditorFragment) {
        this.owner = stickerEditorFragment;
    }


    @Override
    public boolean onPreDraw() {
        if (this.owner.isFirstRun) {
            int mHeight = this.owner.tempImage.getMeasuredHeight();
            int mWidth = this.owner.tempImage.getMeasuredWidth();
            this.owner.isFirstRun = false;
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(mWidth, mHeight);
            this.owner.drawingContainer.setLayoutParams(mParams);
            this.owner.tempImage.setVisibility(View.GONE);
            StickerEditorFragment.gpuImageView.setImage(ImageStorageUtils.thumbnailBitmap);
        }
        // Returning true lets every draw pass go ahead, including the first one.
        return true;
    }
}
