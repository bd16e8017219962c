/*
 * Runnable that finishes the given PhotoMagicPreviewActivity when run, so closing the screen can
 * be scheduled wherever a Runnable is accepted.
 */
package app.ui.preview;

import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.PhotoMagicPreviewActivity;

public class FinishActivityRunnable implements Runnable{
   public final PhotoMagicPreviewActivity activity;
   
   public FinishActivityRunnable(PhotoMagicPreviewActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void run() {
      this.activity.finish();
   }
}
