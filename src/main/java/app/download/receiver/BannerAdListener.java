/*
 * Relays banner ad callbacks to a CreativeLabFragment: a load error makes the fragment request an
 * ad again through loadAdFor with flags false, true, false, and every other callback is empty.
 */
package app.download.receiver;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class BannerAdListener implements AdListener {

    public final CreativeLabFragment owner;

    public BannerAdListener(CreativeLabFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onError(Ad ad, AdError adError) {

        CreativeLabFragment.loadAdFor(owner, false, true, false);

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

}
