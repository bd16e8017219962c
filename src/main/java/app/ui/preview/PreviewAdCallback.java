package app.ui.preview;

import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.PhotoMagicPreviewActivity;

import com.google.android.gms.ads.AdListener;

// Opens the next screen whether the ad was closed or could not be shown.
public class PreviewAdCallback extends AdListener {
   public final PhotoMagicPreviewActivity activity;

   public PreviewAdCallback(PhotoMagicPreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAdClosed() {
      // nextIntent is read when the callback fires, not when this object is built, so later
      // assignments to it take effect.
      activity.startActivity(activity.nextIntent);
   }

   @Override
   public void onAdFailedToLoad(int code) {
      activity.startActivity(activity.nextIntent);
   }
}
