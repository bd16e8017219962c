/*
 * Static holder and factory for ads from three networks: AdMob banners and interstitial, a
 * Facebook banner and interstitial, and StartApp banner and full-screen ads. Each banner factory
 * builds the view, installs a forwarding wrapper around the caller's listener, starts the load and
 * returns the view. The interstitial methods read the static interstitialAd and adMobInterstitial
 * fields, which nothing here assigns, so they must be set before showInterstitial or
 * showAdWithCallback runs. The counters, adMode and version fields are not used by any method in
 * this class.
 */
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

import com.google.android.gms.ads.AdRequest;

/**
 * Silences the lint warning about static fields here, which may hold ad objects built with a
 * Context for as long as the class stays loaded.
 */
@SuppressLint("StaticFieldLeak")
public class AdManager extends AdBase {
    /**
     * Starts at 1; no method in this class reads or changes it.
     */
    public static int adMode = 1;
    /**
     * VersionCallback sets these two together, and only for a version above 5.
     */
    public static float latestVersion;
    public static boolean updateAvailable;

    /**
     * Shown by showInterstitial(InterstitialAdListener) and reloaded by
     * InterstitialAdListenerWrapper; it is never assigned here, so calling show before it is set
     * throws NullPointerException.
     */
    public static InterstitialAd interstitialAd;

    /**
     * These four counters start at 0 and no method in this class touches them.
     */
    public static int galleryAdRotation;
    public static int houseAdIndex;
    public static int promoAdIndex;
    public static int interstitialCount;

    /**
     * Shown by showAdWithCallback and reloaded by ShowAdCallbackWrapper; like interstitialAd it is
     * never assigned in this class.
     */
    public static com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    /**
     * Uses LargeBannerCallbackWrapper, not BannerCallbackWrapper; both forward the same calls.
     * The view is returned already loading, and the caller must attach it.
     */
    public static com.google.android.gms.ads.AdView createLargeBannerAd(Context context, com.google.android.gms.ads.AdListener adCallback) {
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
        // MEDIUM_RECTANGLE is the 300x250 AdMob size, larger than the BANNER size createBannerAd
        // uses.
        adView.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
        // Same fixed ad unit id as createBannerAd.
        adView.setAdUnitId("111111");
        adView.setAdListener(new LargeBannerCallbackWrapper(adCallback));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        return adView;
    }

    public static AdView createFacebookBanner(Context context, AdListener adListener) {
        // Uses the 50 dp high banner size; loadAd starts the request before the view is returned,
        // so the listener may be called before or after the caller attaches it.
        AdView adView = new AdView(context, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListenerWrapper(adListener));
        adView.loadAd();
        return adView;
    }

    /**
     * Same steps as createLargeBannerAd, but with the standard BANNER size and
     * BannerCallbackWrapper.
     */
    public static com.google.android.gms.ads.AdView createBannerAd(Context context, com.google.android.gms.ads.AdListener adCallback) {
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId("111111");
        adView.setAdListener(new BannerCallbackWrapper(adCallback));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        return adView;
    }

    /**
     * The wrapper is set before show() so that its dismiss and error handlers reload
     * interstitialAd for the next call.
     */
    public static void showInterstitial(InterstitialAdListener interstitialAdListener) {
        interstitialAd.setAdListener(new InterstitialAdListenerWrapper(interstitialAdListener));
        interstitialAd.show();
    }

    /**
     * When adMobInterstitial.isLoaded() is false, callback.onAdFailedToLoad(1) is called directly on this
     * thread after the adMobInterstitial call.
     */
    public static void showAdWithCallback(com.google.android.gms.ads.AdListener callback) {
        // Only an ad that has finished loading is shown; the wrapper then starts a reload once it
        // closes or fails.
        if (AdManager.adMobInterstitial.isLoaded()) {
            AdManager.adMobInterstitial.setAdListener(new ShowAdCallbackWrapper(callback));
            AdManager.adMobInterstitial.show();
        } else {
            // Starts a fresh load so a later call may find an ad ready; the failure report below
            // does not wait for that load.
            AdManager.adMobInterstitial.loadAd(new AdRequest.Builder().build());
            callback.onAdFailedToLoad(1);
        }
    }

    /**
     * AdMob overload; Java picks it over the Facebook one from the argument's static type.
     */
    public static void showInterstitial(com.google.android.gms.ads.AdListener callback) {
        showAdWithCallback(callback);
    }

    /**
     * Shares its name with the AdMob createBannerAd; passing a Facebook AdListener selects this
     * overload, which returns a Facebook banner.
     */
    public static AdView createBannerAd(Context context, AdListener adListener) {
        return createFacebookBanner(context, adListener);
    }

    public static Banner createStartAppBanner(Activity activity) {
        // The banner's listener ignores every event, so the caller cannot learn whether it loaded.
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
        // The listener captures startAppAd and wrapper, so showAd runs on the same instance that
        // completed the load.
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
        // A null adMode throws NullPointerException at this switch, before any load starts.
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
