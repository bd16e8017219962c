package app.ui.preview;

import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.PhotoMagicFrameActivity;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;

import app.photo.studio.core.dialog.ConfirmDialog;
import e.c.a.a.a_2;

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
      a_2.a(this.activity, MainActivity.class);
   }
}
