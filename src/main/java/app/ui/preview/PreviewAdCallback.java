package app.ui.preview;

import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.PhotoMagicPreviewActivity;

import e.h.b.a.a.b_2;

// Opens the next screen whether the ad was closed or could not be shown.
public class PreviewAdCallback extends b_2 {
   public final PhotoMagicPreviewActivity activity;

   public PreviewAdCallback(PhotoMagicPreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void a() {
      // nextIntent is read when the callback fires, not when this object is built, so later
      // assignments to it take effect.
      activity.startActivity(activity.nextIntent);
   }

   @Override
   public void a(int code) {
      activity.startActivity(activity.nextIntent);
   }
}
