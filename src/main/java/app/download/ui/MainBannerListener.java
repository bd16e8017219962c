/*
 * Banner ad listener for MainFragment that overrides only the load-failure callback and passes its
 * owner to MainFragment.showAdViewOf with false, false, true.
 */
package app.download.ui;

import com.google.android.gms.ads.AdListener;

public class MainBannerListener extends AdListener {
    public final MainFragment owner;

    /**
     * The owner is fixed at construction and passed unchanged to the static call.
     */
    public MainBannerListener(MainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(int errorNumber) {
        // Every error code, whatever its value, takes this same path.
        MainFragment.showAdViewOf(owner, false, false, true);
    }

}
