package app.sticker.ui;

import app.dialog.ConfirmDialog;
import app.util.ImageStorageUtils;

public class ConfirmDialogListener implements ConfirmDialog.ConfirmListener {

    public final StickerEditorFragment owner;

    public ConfirmDialogListener(StickerEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        // Dismissed first. The image and the adjustment values (50, 50, 50 and vignette 75) are
        // all reset before rebuildFilters(owner) runs.
        dialog.dismiss();
        StickerEditorFragment.gpuImageView.setImage(ImageStorageUtils.thumbnailBitmap);
        owner.brightnessValue = 50;
        owner.contrastValue = 50;
        owner.saturationValue = 50;
        owner.vignetteValue = 75;
        StickerEditorFragment.rebuildFilters(owner);
    }
}
