/*
 * Builds a native ad's UI once its load completes. On onAdLoaded it inflates native_ad_unit into
 * the given container, fills advertiser name, body, social context, sponsored label and call to
 * action from the wrapped NativeAd, adds the AdChoices icon and registers icon, media and button
 * for clicks, then tells the listener. Errors go to the listener; media, click and impression
 * events are dropped. Every exception from the listener or the view setup is caught and ignored,
 * so the setup can stop partway with no report.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.draronor.babyboykidsphotosuit.vq1.R;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdListenerWrapper implements NativeAdListener {
  /**
   * The ad whose data is rendered, whichever Ad instance the load callback receives.
   */
  public final NativeAd nativeAd;
  public final NativeAdListener listener;
  /**
   * Receives the inflated ad view; it is made visible only after the view is added.
   */
  public final ViewGroup container;
  public final Context context;

  public NativeAdListenerWrapper(NativeAdListener listener, NativeAd nativeAd, Context context,
      ViewGroup container) {
    this.listener = listener;
    this.nativeAd = nativeAd;
    this.context = context;
    this.container = container;
  }

  /**
   * Media download, click and impression events are not forwarded to the listener.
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
      // For an ad other than nativeAd the listener is called here and again at the end, so it gets
      // two calls; the rendering below always uses nativeAd.
      if (nativeAd != ad) {
        listener.onAdLoaded(ad);
      }

      // Drops any view registration from an earlier load before registering the new view below.
      nativeAd.unregisterView();

      // Add the Ad view into the ad container.
      LayoutInflater inflater = LayoutInflater.from(context);
      // Inflate the Ad view.
      View adView = inflater.inflate(R.layout.native_ad_unit, container, false);
      // The container's existing children are kept, so each load callback adds one more ad view.
      container.addView(adView);
      container.setVisibility(View.VISIBLE);

      // Add the AdChoices icon
      LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
      AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
      // Index 0 places the AdChoices icon before any child the layout already put there.
      adChoicesContainer.addView(adChoicesView, 0);

      // Create native UI using the ad metadata.
      AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
      // These lookups and casts assume native_ad_unit holds each id with that view type; a missing
      // id gives null and a NullPointerException at first use, which the catch swallows.
      TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
      TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
      MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
      TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
      TextView sponsoredLabel = (TextView)adView.findViewById(R.id.native_ad_sponsored_label);
      Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

      // Set the Text.
      nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
      nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
      // INVISIBLE rather than GONE keeps the button's space in the layout when there is no call to
      // action.
      nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
      // The title view shows the advertiser name.
      nativeAdTitle.setText(nativeAd.getAdvertiserName());
      nativeAdBody.setText(nativeAd.getAdBodyText());
      sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

      // Create a list of clickable views
      List<View> clickableViews = new ArrayList<>();
      // Title, body and social context are left out, so only icon, media and button take clicks.
      clickableViews.add(nativeAdIcon);
      clickableViews.add(nativeAdMedia);
      clickableViews.add(nativeAdCallToAction);

      // Register the icon, media and CTA button to listen for clicks.
      nativeAd.registerViewForInteraction(container, nativeAdMedia, nativeAdIcon, clickableViews);

      // Reached only if every step above succeeded.
      listener.onAdLoaded(ad);
    } catch (Exception ignored) {
    }
  }

  @Override public void onAdClicked(Ad ad) {
  }

  @Override public void onLoggingImpression(Ad ad) {
  }
}
