/*
 * Display callbacks for an ad shown from PhotoMagicPreviewActivity. When the ad is hidden, or when
 * it could not be displayed, the activity starts its nextIntent, so the user moves on in both
 * cases. Clicks and the display event itself are ignored.
 */
package app.ui.preview;

import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.PhotoMagicPreviewActivity;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class PreviewAdDisplayListener implements AdDisplayListener {
   public final PhotoMagicPreviewActivity activity;

   public PreviewAdDisplayListener(PhotoMagicPreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void adClicked(Ad ad) {
   }

   @Override
   public void adDisplayed(Ad ad) {
   }

   @Override
   public void adHidden(Ad ad) {
      this.activity.startActivity(this.activity.nextIntent);
   }

   @Override
   public void adNotDisplayed(Ad ad) {
      this.activity.startActivity(this.activity.nextIntent);
   }
}
