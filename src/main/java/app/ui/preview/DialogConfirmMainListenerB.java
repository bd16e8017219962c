package app.ui.preview;

import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.PhotoMagicFrameActivity;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;

import app.dialog.ConfirmDialog;
import app.util.ActivityLauncher;

public class DialogConfirmMainListenerB implements ConfirmDialog.ConfirmListener {
   public final PhotoMagicFrameActivity activity;

   public DialogConfirmMainListenerB(PhotoMagicFrameActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onConfirm(ConfirmDialog dialog) {
      dialog.dismiss();
      // System.gc only requests a collection, and the runtime may ignore it.
      System.gc();
      ActivityLauncher.launch(this.activity, MainActivity.class);
   }
}
