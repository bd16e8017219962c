package app.ui.preview;

import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.PhotoMagicFrameActivity;

import app.dialog.ConfirmDialog;

public class DialogDismissListenerB implements ConfirmDialog.CancelListener {

   /**
    * The activity is not kept. Cancelling only dismisses the dialog.
    */
   public DialogDismissListenerB(PhotoMagicFrameActivity activity) {
   }

   @Override
   public void onCancel(ConfirmDialog dialog) {
      dialog.dismiss();
   }
}
