/*
 * Cancel action for a ConfirmDialog that only dismisses the dialog and has no other effect.
 */
package app.ui.preview;

import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.PhotoMagicFrameActivity;

import app.dialog.ConfirmDialog;

public class DialogDismissListener implements ConfirmDialog.CancelListener {

   public DialogDismissListener(PhotoMagicFrameActivity activity) {
   }

   @Override
   public void onCancel(ConfirmDialog dialog) {
      dialog.dismiss();
   }
}
