/*
 * StartApp banner listener that does nothing on receive, failure or click;
 * AdManager.createStartAppBanner gives it to every banner.
 */
package app.ads;

import android.view.View;

import com.startapp.android.publish.ads.banner.BannerListener;

public final class EmptyBannerListener implements BannerListener {
    @Override public void onReceiveAd(View view) {}
    @Override public void onFailedToReceiveAd(View view) {}
    @Override public void onClick(View view) {}
}
