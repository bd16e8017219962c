/*
 * Ends the gallery's back path around an Audience Network interstitial. An error and a dismissal
 * both open MainActivity and finish the gallery's activities through finishAffinity.
 * GalleryBackAdListener and GalleryStartAppListener do the same for the Google Mobile Ads and
 * StartApp networks.
 */
package app.listeners;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.draronor.babyboykidsphotosuit.vq1.activities.GalleryView;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;

public class GalleryInterstitialListener implements InterstitialAdListener
{

    public final GalleryView view;

    public GalleryInterstitialListener(GalleryView view)
    {
        this.view = view;
    }

    @Override
    public void onError(Ad p1, AdError p2)
    {
        // An ad error takes the same exit as a dismissal, so the user moves on even when no
        // interstitial shows.
        Intent intent = new Intent(view, MainActivity.class);
        view.startActivity(intent);
        view.finishAffinity();
    }

    @Override
    public void onInterstitialDismissed(Ad p1)
    {
        Intent intent = new Intent(view, MainActivity.class);
        view.startActivity(intent);
        view.finishAffinity();
    }

    //callbacks that are not used ...

    @Override
    public void onAdLoaded(Ad p1)
    {
    }

    @Override
    public void onLoggingImpression(Ad p1)
    {
    }

    @Override
    public void onInterstitialDisplayed(Ad p1)
    {
    }

    @Override
    public void onAdClicked(Ad p1)
    {
    }
}
