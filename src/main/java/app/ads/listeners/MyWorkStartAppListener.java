/*
 * StartApp display listener for the My Work ad that starts GalleryView through the stored
 * HomeFragment.
 */
package app.ads.listeners;

import android.content.Intent;

import com.draronor.babyboykidsphotosuit.vq1.activities.GalleryView;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * Both adHidden and adNotDisplayed open GalleryView, so the gallery opens whether or not the
 * StartApp ad actually appeared.
 */
public class MyWorkStartAppListener implements AdDisplayListener {

    /**
     * Supplies startActivity and the Intent's context, so it must still be attached when the ad
     * ends.
     */
    public final HomeFragment host;

    public MyWorkStartAppListener(HomeFragment homeFragment) {
        host = homeFragment;
    }

    @Override
    public void adHidden(Ad ad) {
        host.startActivity(new Intent(host.getActivity(), GalleryView.class));
    }

    /**
     * Clicks and displays need no action; only the two end events navigate.
     */
    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        host.startActivity(new Intent(host.getActivity(), GalleryView.class));
    }

    @Override
    public void adDisplayed(Ad ad) {
    }
}
