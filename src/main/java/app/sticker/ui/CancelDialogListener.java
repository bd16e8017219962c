/*
 * Closes the confirm dialog on cancel and changes nothing else; the fragment passed in is not
 * kept.
 */
package app.sticker.ui;

import app.dialog.ConfirmDialog;

public class CancelDialogListener implements ConfirmDialog.CancelListener {

    public CancelDialogListener(StickerEditorFragment owner) {
	}

	@Override
    public void onCancel(ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
