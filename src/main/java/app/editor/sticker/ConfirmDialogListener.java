package app.editor.sticker;

import app.dialog.ConfirmDialog;
import app.util.ImageStorageUtils;

public class ConfirmDialogListener implements ConfirmDialog.ConfirmListener {
    public final StickerEditorFragment owner;

    public ConfirmDialogListener(StickerEditorFragment stickerEditorFragment) {
        this.owner = stickerEditorFragment;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        // The dialog is dismissed first. Then the thumbnail and the default adjustment values are
        // restored, and setupFilters rebuilds from those values.
        dialog.dismiss();
        StickerEditorFragment.gpuImageView.setImage(ImageStorageUtils.thumbnailBitmap);
        owner.vignetteValue = 75;
        owner.saturationValue = 50;
        owner.contrastValue = 50;
        owner.brightnessValue = 50;
        StickerEditorFragment.rebuildFilters(owner);
    }
}
