/*
 * Opens GalleryView.intent once a Google Mobile Ads ad closes; GalleryItemClickListener sets that
 * intent earlier. A load failure calls showAd(false, true) instead.
 */
package app.listeners;

import com.draronor.babyboykidsphotosuit.vq1.activities.GalleryView;

public class GalleryStartActivityAdListener extends com.google.android.gms.ads.AdListener
{

    public final GalleryView view;

    public GalleryStartActivityAdListener(GalleryView view)
    {
        this.view = view;
    }

    @Override
    public void onAdClosed()
    {
        view.startActivity(view.intent);
    }

    @Override
    public void onAdFailedToLoad(int errorType)
    {
        view.showAd(false, true);
    }
}
