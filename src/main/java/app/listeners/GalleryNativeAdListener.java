/*
 * When an Audience Network native ad fails in GalleryView, calls GalleryView.loadAdFor with flags
 * false, true, false. The Google Mobile Ads failure path in GalleryAdEventListener passes false,
 * false, true instead. The other native-ad callbacks do nothing.
 */
package app.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.draronor.babyboykidsphotosuit.vq1.activities.GalleryView;

public class GalleryNativeAdListener implements NativeAdListener
{

    public final GalleryView view;

    public GalleryNativeAdListener(GalleryView view)
    {
        this.view = view;
    }

    @Override
    public void onError(Ad p1, AdError p2)
    {
        GalleryView.loadAdFor(view, false, true, false);
    }

    //callbacks that are not used...

    @Override
    public void onAdLoaded(Ad p1)
    {
    }

    @Override
    public void onAdClicked(Ad p1)
    {
    }

    @Override
    public void onLoggingImpression(Ad p1)
    {
    }

    @Override
    public void onMediaDownloaded(Ad p1)
    {
    }
}
