/*
 * Renders a Facebook native banner ad into a container once it loads. onAdLoaded inflates
 * native_banner_ad_unit, adds the AdChoices icon, fills advertiser name, social context, sponsored
 * label and call to action, registers the inflated view with its icon, and finally tells the
 * listener. Unlike the full native wrapper there is no body or media view, and the clickable views
 * are the title and button. Errors reach the listener; media, click and impression events are
 * dropped, and every exception is caught and ignored.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.draronor.babyboykidsphotosuit.vq1.R;

import java.util.ArrayList;
import java.util.List;

public final class NativeBannerAdListenerWrapper implements NativeAdListener {
  public final NativeBannerAd nativeBannerAd;
  /**
   * Not null-checked; a null listener makes onAdLoaded stop silently at its first call.
   */
  public final NativeAdListener listener;
  public final ViewGroup container;
  public final Context context;

  public NativeBannerAdListenerWrapper(NativeAdListener listener, NativeBannerAd nativeBannerAd, Context context,
      ViewGroup container) {
    this.listener = listener;
    this.nativeBannerAd = nativeBannerAd;
    this.context = context;
    this.container = container;
  }

  /**
   * Media download, click and impression events are not passed to the listener.
   */
  @Override public void onMediaDownloaded(Ad ad) {
  }

  /**
   * Exceptions thrown by the listener are caught and ignored.
   */
  @Override public void onError(Ad ad, AdError adError) {
    try {
      listener.onError(ad, adError);
    } catch (Exception ignored) {
    }
  }

  @Override public void onAdLoaded(Ad ad) {
    try {
      // For an ad other than nativeBannerAd the listener is called here and again at the end; the
      // view below always shows nativeBannerAd's data.
      if (nativeBannerAd != ad) {
        listener.onAdLoaded(ad);
      }

      // Removes the registration from any earlier load before the new view is registered.
      nativeBannerAd.unregisterView();

      // Add the Ad view into the ad container.
      LayoutInflater inflater = LayoutInflater.from(context);
      // Inflate the Ad view.
      View adView = inflater.inflate(R.layout.native_banner_ad_unit, container, false);
      // Existing children stay in the container, so each load callback adds another ad view.
      container.addView(adView);
      container.setVisibility(View.VISIBLE);

      // Add the AdChoices icon
      RelativeLayout adChoicesContainer = (RelativeLayout) adView.findViewById(R.id.ad_choices_container);
      AdChoicesView adChoicesView = new AdChoicesView(context, nativeBannerAd, true);
      // Index 0 puts the AdChoices icon ahead of the layout's own children.
      adChoicesContainer.addView(adChoicesView, 0);

      // Create native UI using the ad metadata.
      TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
      // Each cast assumes that view type in native_banner_ad_unit; a mismatch throws
      // ClassCastException, which the catch swallows and the listener never hears of.
      TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
      TextView sponsoredLabel = (TextView)adView.findViewById(R.id.native_ad_sponsored_label);
      AdIconView nativeAdIconView = (AdIconView) adView.findViewById(R.id.native_icon_view);
      Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

      // Set the Text.
      nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
      // INVISIBLE keeps the button's layout space when there is no call to action.
      nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
      nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
      nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
      sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

      // Create a list of clickable views
      List<View> clickableViews = new ArrayList<>();
      // The icon is not listed here; it is passed to registerViewForInteraction separately.
      clickableViews.add(nativeAdTitle);
      clickableViews.add(nativeAdCallToAction);

      // Register the Title and CTA button to listen for clicks.
      nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);

      // Runs only when every step above completed without an exception.
      listener.onAdLoaded(ad);
    } catch (Exception ignored) {
    }
  }

  @Override public void onAdClicked(Ad ad) {
  }

  @Override public void onLoggingImpression(Ad ad) {
  }
}
