/*
 * After a StartApp ad is hidden or fails to display, starts GalleryView.intent, the screen
 * GalleryItemClickListener stored before asking for the ad. Unlike GalleryStartAppListener, this
 * listener does not finish the gallery.
 */
package app.listeners;

import com.draronor.babyboykidsphotosuit.vq1.activities.GalleryView;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class GalleryStartAppShowListener implements AdDisplayListener
{
    
    public final GalleryView view;
    
    public GalleryStartAppShowListener(GalleryView view)
    {
        this.view = view;
    }
    
    @Override
    public void adHidden(Ad p1) {
        view.startActivity(view.intent);
    }

    @Override
    public void adNotDisplayed(Ad p1) {
        view.startActivity(view.intent);
    }

    //callbacks not used

    @Override
    public void adDisplayed(Ad p1) {
    }

    @Override
    public void adClicked(Ad p1) {
    }
}
