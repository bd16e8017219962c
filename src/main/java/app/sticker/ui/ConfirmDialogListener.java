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
        // Dismissed first. The image, scale (50, 50) and pivot (50, 75) are all reset before
        // applyDefaults(owner) runs.
        dialog.dismiss();
        StickerEditorFragment.imageView.setImage(ImageStorageUtils.thumbnailBitmap);
        owner.scaleX = 50;
        owner.scaleY = 50;
        owner.pivotX = 50;
        owner.pivotY = 75;
        StickerEditorFragment.applyDefaults(owner);
    }
}
