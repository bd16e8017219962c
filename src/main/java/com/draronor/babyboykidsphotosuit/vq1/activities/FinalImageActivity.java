/*
 * Final screen after editing: shows the saved image's thumbnail, offers share targets and shows
 * ads. onCreate wires the buttons and loads a native ad when the network is up. onResume moves the
 * shared AdManager.promoAdIndex on and loads that promo icon, and tapping the icon opens its link
 * and moves the index on again. Sharing reads the file path from the "FinalURI" extra. The static
 * access* helpers let other classes reach shareImage, the promo container and loadAd given the
 * activity.
 */
package com.draronor.babyboykidsphotosuit.vq1.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAd;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import app.remote.HomeConfig;
import app.util.ImageStorageUtils;
import app.listeners.ShareToFacebookListener;
import app.listeners.FinalImageClickListener;
import app.listeners.FinalImageHideAnimationListener;
import app.listeners.FinalImageNativeAdListener;
import app.listeners.FinalImageAdEventListener;
import app.listeners.FinalImageExitListener;
import app.listeners.FinalImageShowAnimationListener;
import app.listeners.InterstitialShowListener;
import app.listeners.FinalImageAdListener;
import app.listeners.ShareImageClickListener;
import app.ads.AdManager;
import app.ads.NativeAdListenerWrapper;
import com.squareup.picasso.Picasso;
import app.network.NetworkUtils;

import java.io.File;

public class FinalImageActivity extends AppCompatActivity implements View.OnClickListener {
    public Context appContext;
    public ImageView sharebutton, instabutton, Back_Image;
    /**
     * Intent extras; they must carry "FinalURI" for any share to work, and they are null if the
     * intent had no extras.
     */
    public Bundle EditorBunlde;
    public LinearLayout ll_whatsapp, ll_facebookbtn, ll_more;
    public RelativeLayout nativeAdContainer, adContainer;
    public ImageView adImage;
    public Animation zoomInAnimation, zoomOutAnimation;

    /**
     * Static bridges that let classes holding an activity reference call its members.
     */
    public static void accessShareImage(FinalImageActivity activity) {
        activity.shareImage();
    }

    public static RelativeLayout accessAdContainer(FinalImageActivity activity) {
        return activity.adContainer;
    }

    public static void accessLoadAd(FinalImageActivity activity, boolean isNativeAd, boolean isBigBanner) {
        activity.loadAd(isNativeAd, isBigBanner);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_final_image);

        ImageView iv_whatsapp = (ImageView) findViewById(R.id.imgWhatsup);
        ImageView iv_facebook = (ImageView) findViewById(R.id.imgfacebook);
        instabutton = (ImageView) findViewById(R.id.imgInsta);
        sharebutton = (ImageView) findViewById(R.id.imgShare);
        ImageView iv_morebtn = (ImageView) findViewById(R.id.imgMoreApp);
        FrameLayout mAdView = (FrameLayout) findViewById(R.id.MainContainer);
        RelativeLayout mAdContainer = (RelativeLayout) findViewById(R.id.scrollView);
        ll_whatsapp = (LinearLayout) findViewById(R.id.whatsapp_linear);
        ll_facebookbtn = (LinearLayout) findViewById(R.id.facebook_linear);
        ll_more = (LinearLayout) findViewById(R.id.more_linear);


        sharebutton.setOnClickListener(this);
        instabutton.setOnClickListener(this);
        // The three share rows hand their taps to separate listener classes that get this
        // activity.
        ll_whatsapp.setOnClickListener(new ShareImageClickListener(this));
        ll_facebookbtn.setOnClickListener(new ShareToFacebookListener(this));
        ll_more.setOnClickListener(new FinalImageClickListener(this));


        // Made visible here; a tap runs showAd(true, false), the adMob interstitial with the exit
        // listener.
        ImageView imgAd = (ImageView) findViewById(R.id.imgButtonImage);
        imgAd.setVisibility(View.VISIBLE);
        imgAd.setOnClickListener(this);

        TextView txtHeaderName = (TextView) findViewById(R.id.txtHeaderName);


        EditorBunlde = getIntent().getExtras();
         Back_Image = (ImageView) findViewById(R.id.BackImage);
        Back_Image.setOnClickListener(this);
        appContext = this;
        try {
            // The thumbnail comes from a static bitmap on ImageStorageUtils, filled before this
            // screen opens.
            Back_Image.setImageBitmap(ImageStorageUtils.thumbnailBitmap);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        nativeAdContainer = (RelativeLayout) findViewById(R.id.nativeView);

        // With no network no ad is requested, and the native container keeps its layout state.
        if (NetworkUtils.isNetworkAvailable()) {

            loadAd(true, false);

        }


        zoomOutAnimation = AnimationUtils.loadAnimation(appContext, R.anim.zoom_out_img_animation);
        zoomInAnimation = AnimationUtils.loadAnimation(appContext, R.anim.zoom_in_img_animation);

        // adContainer must be set in onCreate because onResume, which runs after it, shows or
        // hides this container.
        adContainer = (RelativeLayout) findViewById(R.id.llAdView);
        adImage = (ImageView) findViewById(R.id.imgAd);
        adImage.setOnClickListener(this);


        adContainer.startAnimation(zoomInAnimation);

        zoomInAnimation.setAnimationListener(new FinalImageShowAnimationListener(this));

        zoomOutAnimation.setAnimationListener(new FinalImageHideAnimationListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A promo icon is shown only with network and a non-empty ad list. Otherwise the
            // container is hidden, and any exception is swallowed.
            if (NetworkUtils.isNetworkAvailable() && HomeConfig.homeAdData != null && HomeConfig.homeAdData.ads.size() > 0) {
                showNextAd();
            } else {
                adContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }


    }

    /**
     * The index is advanced before use, so the first icon after a start is the one after the
     * stored index. With 3 ads, index 2 becomes 3 and wraps to 0. The wrap tests equality only, so
     * the index must be below the list size on entry.
     */
    public final void showNextAd() {
        AdManager.promoAdIndex++;
        if (AdManager.promoAdIndex == HomeConfig.homeAdData.ads.size()) {
            AdManager.promoAdIndex = 0;
        }

        adContainer.setVisibility(View.VISIBLE);

        // The icon URL is a fixed host prefix followed by the item's iconUrl.
        String url = "http://cdn.example/" + HomeConfig.homeAdData.ads.get(AdManager.promoAdIndex).iconUrl;

       Picasso.with(appContext).load(url).into(adImage, null);


    }

    @Override
    public void onBackPressed() {
        // Back always goes to MainActivity and finishes this screen, rather than returning to the
        // previous one.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

        @Override
    public void onStop() {
        super.onStop();

        try {
            // Clears the native ad views; onResume doesn't call loadAd, so they stay empty until
            // onCreate runs again.
            nativeAdContainer.removeAllViews();
        } catch (Exception e) {

        }

    }

    /**
     * Three modes. A native ad gets a white background with a 2-pixel blue stroke, and the wrapper
     * fills nativeAdContainer once it loads. A big banner clears the background and adds the
     * banner view. Neither flag hides the container, as does any exception.
     */
    public final void loadAd(boolean isNativeAd, boolean isBigBanner) {
        try {

            if (isNativeAd) {
                GradientDrawable bgShape = new GradientDrawable();
                bgShape.setColor(Color.WHITE);
                bgShape.setStroke(2, Color.rgb(66, 103, 178));

                nativeAdContainer.setBackground(bgShape);
                NativeAd nativeAd = new NativeAd(appContext, "FACEBOOK_NATIVE_PLACEMENT_ID");
                nativeAd.setAdListener(new NativeAdListenerWrapper(new FinalImageNativeAdListener(this), nativeAd, appContext, nativeAdContainer));
                nativeAd.loadAd();
            } else if (isBigBanner) {
                nativeAdContainer.setBackground(null);

                nativeAdContainer.addView(AdManager.createLargeBannerAd(appContext, new FinalImageAdEventListener(this)));
            } else {
                nativeAdContainer.setVisibility(View.GONE);
            }

        } catch (Exception e) {

            nativeAdContainer.setVisibility(View.GONE);

        }
    }

    /**
     * adMob shows that interstitial with an exit listener. With facebook, a loaded interstitial is
     * shown; otherwise this calls itself with (false, false) and shows the StartApp ad. The
     * recursion is at most one level deep.
     */
    public void showAd(boolean adMob, boolean facebook) {
        if (adMob) {
            AdManager.showInterstitial(new FinalImageExitListener(this));
        } else {

            if (facebook) {
                if (AdManager.interstitialAd.isAdLoaded()) {
                    AdManager.showInterstitial(new InterstitialShowListener(this));
                } else {
                    showAd(false, false);
                }
            } else {
                AdManager.showStartAppAd(this, StartAppAd.AdMode.AUTOMATIC, new FinalImageAdListener(this));
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BackImage:
                // Opens the gallery without finishing this screen.
                startActivity(new Intent(this, GalleryView.class));
                break;
            case R.id.imgShare:
                shareImage();
                break;
            case R.id.imgInsta:
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("*/*");
                    // setPackage limits the send to the Instagram app.
                    shareIntent.setPackage("com.instagram.android");
                    String txt = "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName();
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, txt);

                    // A file URI may not leave the app from API 24 on, so the FileProvider URI is
                    // passed as in shareImage. If no activity accepts the intent, it falls back to
                    // the general share.
                    String fileDir = EditorBunlde.get("FinalURI").toString();
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(fileDir)));
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(Intent.createChooser(shareIntent, "Share Image!"));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(this, "Instagram have not been installed.", Toast.LENGTH_LONG).show();
                        shareImage();
                    }
                } catch (Exception ex) {
                }
                break;
            case R.id.imgMoreApp:
                shareImage();
                break;
            case R.id.imgButtonImage: {

                showAd(true, false);

            }
            break;

            case R.id.imgAd: {
                try {

                    // Opens the link of the item whose icon is showing, then advances. With 3 ads
                    // and index 1 showing, a tap makes it 2; the next onResume advances to 3,
                    // wraps to 0 and shows item 0.
                    HomeConfig.openLink(this, HomeConfig.homeAdData.ads.get(AdManager.promoAdIndex).link);

                    AdManager.promoAdIndex++;
                    if (AdManager.promoAdIndex == HomeConfig.homeAdData.ads.size()) {
                        AdManager.promoAdIndex = 0;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            break;
        }

    }


    /**
     * Shares the image at "FinalURI" with store-link text. From API 24 on a FileProvider content URI
     * with authority packageName + ".provider" and a read grant is used. Below API 24 a file URI is
     * used.
     */
    public final void shareImage() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            String txt = "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName();
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, txt);

            // A missing extra makes toString throw; the catch below prints it and nothing is
            // shared.
            String fileDir = EditorBunlde.get("FinalURI").toString();
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(fileDir));
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(new File(fileDir));
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, "Share Image!"));
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }
}
