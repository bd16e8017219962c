/*
 * AdMob banner listener for CreativeLabFragment that answers a failed load by calling the
 * fragment's static loadAdFor with flags (false, false, true).
 */
package app.download.receiver;

public class CreativeLabBannerListener extends com.google.android.gms.ads.AdListener {

    public final CreativeLabFragment owner;


    public CreativeLabBannerListener(CreativeLabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(int num) {
        // Whatever error code arrives, only the third flag (the StartApp banner) is passed as true.
        CreativeLabFragment.loadAdFor(owner, false, false, true);
    }
}
