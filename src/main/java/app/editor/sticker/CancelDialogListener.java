/*
 * Handles cancel on a ConfirmDialog by dismissing the dialog, with no other change to the editor.
 */
package app.editor.sticker;

import app.dialog.ConfirmDialog;

public class CancelDialogListener implements ConfirmDialog.CancelListener {
    public CancelDialogListener(StickerEditorFragment stickerEditorFragment) {
    }

    @Override
    public void onCancel(ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
