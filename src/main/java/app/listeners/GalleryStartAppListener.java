/*
 * Ends the gallery's back path around a StartApp ad. When the ad is hidden or not displayed,
 * MainActivity opens and finishAffinity closes the gallery. GalleryBackAdListener and
 * GalleryInterstitialListener do the same for the other ad networks.
 */
package app.listeners;

import android.content.Intent;

import com.draronor.babyboykidsphotosuit.vq1.activities.GalleryView;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class GalleryStartAppListener implements AdDisplayListener
{

    public final GalleryView view;

    public GalleryStartAppListener(GalleryView view)
    {
        this.view = view;
    }

    @Override
    public void adHidden(Ad p1) {
        Intent intent = new Intent(view, MainActivity.class);
        view.startActivity(intent);
        view.finishAffinity();
    }

    @Override
    public void adNotDisplayed(Ad p1) {
        // A StartApp ad that never shows takes the same exit as one the user closed.
        Intent intent = new Intent(view, MainActivity.class);
        view.startActivity(intent);
        view.finishAffinity();
    }

    //callbacks not used

    @Override
    public void adDisplayed(Ad p1) {
    }

    @Override
    public void adClicked(Ad p1) {
    }
}
