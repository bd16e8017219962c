package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import e.h.b.a.a.b_2;
import e.h.b.a.a.d_2;
import e.h.b.a.a.e_2;
import e.h.b.a.a.f_2;
import e.h.b.a.a.i_2;

/**
 * All state is static and holds SDK objects that keep a Context for the whole process, which the
 * lint suppression allows.
 */
@SuppressLint("StaticFieldLeak")
public class AdManager extends AdBase {
    public static int adMode = 1;
    /**
     * VersionCallback sets these two together, and only for a version above 5.
     */
    public static float latestVersion;
    public static boolean updateAvailable;

    public static InterstitialAd interstitialAd;

    public static int galleryAdRotation;
    public static int houseAdIndex;
    public static int promoAdIndex;
    public static int interstitialCount;

    public static i_2 adController;

    /**
     * Uses LargeBannerCallbackWrapper, not BannerCallbackWrapper; both forward the same calls.
     * The view is returned already loading, and the caller must attach it.
     */
    public static f_2 createLargeBannerAd(Context context, b_2 adCallback) {
        f_2 adView = new f_2(context);
        adView.setAdSize(e_2.e_4);
        adView.setAdUnitId("111111");
        adView.setAdListener(new LargeBannerCallbackWrapper(adCallback));
        d_2 adRequest = new d_2.a_2().a();
        adView.a(adRequest);
        return adView;
    }

    /**
     * Loading starts before the caller adds the view to a layout.
     */
    public static AdView createFacebookBanner(Context context, AdListener adListener) {
        AdView adView = new AdView(context, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListenerWrapper(adListener));
        adView.loadAd();
        return adView;
    }

    public static f_2 createBannerAd(Context context, b_2 adCallback) {
        f_2 adView = new f_2(context);
        adView.setAdSize(e_2.a);
        adView.setAdUnitId("111111");
        adView.setAdListener(new BannerCallbackWrapper(adCallback));
        d_2 adRequest = new d_2.a_2().a();
        adView.a(adRequest);
        return adView;
    }

    /**
     * interstitialAd must be assigned first. Each call replaces its listener, so only the latest
     * one gets events.
     */
    public static void showInterstitial(InterstitialAdListener interstitialAdListener) {
        interstitialAd.setAdListener(new InterstitialAdListenerWrapper(interstitialAdListener));
        interstitialAd.show();
    }

    /**
     * When adController.a.b() is false, callback.a(1) is called directly on this thread after the
     * adController call.
     */
    public static void showAdWithCallback(b_2 callback) {
        if (AdManager.adController.a.b()) {
            AdManager.adController.a(new ShowAdCallbackWrapper(callback));
            AdManager.adController.a.c();
        } else {
            AdManager.adController.a.a(new d_2.a_2().a().a);
            callback.a(1);
        }
    }

    public static void showInterstitial(b_2 callback) {
        showAdWithCallback(callback);
    }

    public static AdView createBannerAd(Context context, AdListener adListener) {
        return createFacebookBanner(context, adListener);
    }

    public static Banner createStartAppBanner(Activity activity) {
        return new Banner(activity, new EmptyBannerListener());
    }

    /**
     * A new StartAppAd is made per call, and it is shown once its load has received the ad; a
     * failed load is reported as adNotDisplayed. Any mode other than AUTOMATIC, VIDEO or OFFERWALL
     * loads FULLPAGE.
     */
    public static void showStartAppAd(Activity activity, StartAppAd.AdMode adMode, AdDisplayListener adDisplayListener) {
        final StartAppAd startAppAd = new StartAppAd(activity);
        final AdDisplayListener wrapper = new AdDisplayListenerWrapper(adDisplayListener);
        AdEventListener showWhenReceived = new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                startAppAd.showAd(wrapper);
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                wrapper.adNotDisplayed(ad);
            }
        };
        switch (adMode) {
            case AUTOMATIC:
                startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, showWhenReceived);
                break;
            case VIDEO:
                startAppAd.loadAd(StartAppAd.AdMode.VIDEO, showWhenReceived);
                break;
            case OFFERWALL:
                startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL, showWhenReceived);
                break;
            default:
                startAppAd.loadAd(StartAppAd.AdMode.FULLPAGE, showWhenReceived);
                break;
        }
    }
}
