/*
 * Cancel handler for a ConfirmDialog that only dismisses the dialog and does nothing to the
 * CreativeLab activity.
 */
package app.ui.listeners;

import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity.CreativeLabFrameActivity;

import app.dialog.ConfirmDialog;

public class DismissDialogListener implements ConfirmDialog.CancelListener {

    public DismissDialogListener(CreativeLabFrameActivity activity) {
    }

    @Override
    public void onCancel(ConfirmDialog dialog) {
        dialog.dismiss();
    }

}
