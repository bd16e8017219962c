/*
 * Handles Audience Network ad errors for GalleryFullView by calling GalleryFullView.loadAdFor with
 * flags false, true, false. GalleryFullAdEventListener passes false, false, true for Google Mobile
 * Ads failures. Load, click and impression events are ignored.
 */
package app.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.draronor.babyboykidsphotosuit.vq1.activities.GalleryFullView;

public class GalleryFullAdListener implements AdListener
{

    public final GalleryFullView view;

    public GalleryFullAdListener(GalleryFullView view)
    {
        this.view = view;
    }

    @Override
    public void onError(Ad p1, AdError p2)
    {
        GalleryFullView.loadAdFor(view, false, true, false);
    }

    //callbacks that are not used

    @Override
    public void onLoggingImpression(Ad p1)
    {
    }

    @Override
    public void onAdLoaded(Ad p1)
    {
    }

    @Override
    public void onAdClicked(Ad p1)
    {
    }
}
