/*
 * Builds the home screen: it inflates the menu layout, sends all eight clickable views to one
 * onClick, shows a rotating promo slide and a three-column grid of promoted apps from
 * HomeConfig.homeAdData, and fills a native or banner ad slot. Most menu taps first store a
 * category in AppPreferences or set MainActivity statics, then show an interstitial from AdMob,
 * Facebook or StartApp through a listener built with this fragment. Promo rotation state lives in
 * the shared static AdManager.promoAdIndex, which onResume and slide clicks both advance.
 * initViews must run, through onCreateView, before onResume or onDestroy touch the view fields.
 */
package app.ads.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.NativeAdListenerWrapper;
import app.remote.model.VersionResponse;
import app.remote.model.HomeAdData.AppItem;
import app.util.AppPreferences;
import app.network.NetworkUtils;
import com.facebook.ads.NativeAd;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.activities.GalleryView;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;
import com.startapp.android.publish.adsCommon.StartAppAd;

import app.remote.HomeConfig;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Kept in a field so the Update and No Thanks handlers can dismiss the same dialog that
     * showUpdateDialog created.
     */
    public AlertDialog updateDialog;
    public Context context;
    /**
     * Created in onCreateView; onClick writes the chosen category through its editor before any ad
     * is shown.
     */
    public AppPreferences prefs;

    // Views
    public RelativeLayout adContainer, nativeAdContainer;
    /**
     * All views are looked up in initViews and stay null until it has run.
     */
    public ImageView adImage, colorSplashButton, magicLabButton, instaLabButton,
            framesButton, creativeButton, shareButton, myWorkButton;
    public NestedScrollView scrollView;
    public Display display;

    // Animations
    public Animation zoomInAnimation, zoomOutAnimation;

    /**
     * Static accessor for adContainer that returns null if initViews has not run on that fragment.
     */
    public static RelativeLayout getAdContainer(HomeFragment fragment) {
        return fragment.adContainer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_main1, container, false);
        // Any setup failure is only printed and the view is still returned, so fields assigned
        // after the failing step stay null; onResume and onDestroy therefore wrap their own bodies
        // in try blocks.
        try {
            prefs = new AppPreferences(getActivity());
            this.context = getActivity();
            initViews(view);

            // Show update dialog if needed
            if (AdManager.updateAvailable && !VersionResponse.updateShown) {
                // showUpdateDialog sets VersionResponse.updateShown only after the dialog is
                // shown, so recreating this view does not open it a second time.
                showUpdateDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Each resume advances to the next slide, so coming back from any screen shows a
            // different image; slides.size() is checked first so showNextAdImage never wraps
            // against an empty list.
            if (NetworkUtils.isNetworkAvailable() && HomeConfig.homeAdData != null && HomeConfig.homeAdData.slides.size() > 0) {
                showNextAdImage();
            } else {
                // Offline, with no config, or with no slides, the promo area is removed from
                // layout entirely.
                adContainer.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The catch also covers a null nativeAdContainer when initViews failed earlier.
            nativeAdContainer.removeAllViews();
        } catch (Exception ignored) {}
    }

    public final void initViews(View view) {
        display = getActivity().getWindowManager().getDefaultDisplay();
        display.getWidth();

        // Menu buttons
        colorSplashButton = (ImageView) view.findViewById(R.id.menu_ColorSplash);
        magicLabButton = (ImageView) view.findViewById(R.id.menu_MagicLab);
        instaLabButton = (ImageView) view.findViewById(R.id.menu_InstaLab);
        framesButton = (ImageView) view.findViewById(R.id.menu_Frames);
        creativeButton = (ImageView) view.findViewById(R.id.menu_Creative);
        shareButton = (ImageView) view.findViewById(R.id.menu_shareapps);

        // All six menu buttons share this fragment as listener, and onClick tells them apart by
        // view id.
        colorSplashButton.setOnClickListener(this);
        magicLabButton.setOnClickListener(this);
        instaLabButton.setOnClickListener(this);
        framesButton.setOnClickListener(this);
        creativeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // ScrollView and menu
        scrollView = (NestedScrollView) view.findViewById(R.id.src_main);
        myWorkButton = (ImageView) view.findViewById(R.id.btn_MyWork);
        // A freshly inflated view is reset to the top of the scroll area.
        scrollView.scrollTo(0, 0);
        AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        myWorkButton.setOnClickListener(this);

        zoomOutAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_out_img_animation);
        zoomInAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_in_img_animation);

        adContainer = (RelativeLayout) view.findViewById(R.id.llAdView);
        adImage = (ImageView) view.findViewById(R.id.imgAd);
        adImage.setOnClickListener(this);

        // The zoom-in runs on the whole promo container; each animation then gets a listener built
        // with this fragment, so its callbacks can reach the public fields adContainer,
        // zoomInAnimation and zoomOutAnimation.
        adContainer.startAnimation(zoomInAnimation);
        zoomInAnimation.setAnimationListener(new StartZoomOutListener(this));
        zoomOutAnimation.setAnimationListener(new StartZoomInListener(this));

        // Bottom Ads
        LinearLayout bottomAdLayout = (LinearLayout) view.findViewById(R.id.layoutAdBottom);
        RecyclerView bottomAdRecycler = (RecyclerView) view.findViewById(R.id.recyclerViewAdBottom);
        // Promoted apps are laid out three per row.
        bottomAdRecycler.setLayoutManager(new GridLayoutManager(context, 3));

        // INVISIBLE keeps the layout's space but hides it; it becomes VISIBLE only when there is
        // at least one app item to show.
        bottomAdLayout.setVisibility(View.INVISIBLE);
        // homeAdData may still be null when the view is built, so that case is treated like an
        // empty list.
        ArrayList<AppItem> items = HomeConfig.homeAdData != null ? HomeConfig.homeAdData.appItems : null;
        if (items != null && items.size() != 0) {
            bottomAdRecycler.setAdapter(new BottomAdsAdapter(context, HomeConfig.homeAdData.appItems));
            bottomAdLayout.setVisibility(View.VISIBLE);
        }

        nativeAdContainer = (RelativeLayout) view.findViewById(R.id.nativeView);
        // The Facebook native path is requested only when online; otherwise the slot keeps its
        // layout default.
        if (NetworkUtils.isNetworkAvailable()) {
            loadNativeAd(true, false);
        }
    }

    public final void showNextAdImage() {
        // The index is advanced before loading, so a resume shows the slide after the one last
        // shown; with 3 slides an index of 2 becomes 3, equals size, and wraps to 0.
        AdManager.promoAdIndex++;
        if (AdManager.promoAdIndex == HomeConfig.homeAdData.slides.size()) {
            AdManager.promoAdIndex = 0;
        }
        adContainer.setVisibility(View.VISIBLE);
        // The image URL is a fixed base plus the slide's imagePath for the current index.
        String imageUrl = "http://promo.example/" + HomeConfig.homeAdData.slides.get(AdManager.promoAdIndex).imagePath;
        // Picasso downloads asynchronously and sets the bitmap on adImage later; the null callback
        // means failures are not reported here.
        Picasso.with(context)
                .load(imageUrl)
                .into(adImage, null);
    }

    public final void showUpdateDialog() {
        // The dialog is built on MainActivity.activity, not on this fragment's own context.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.activity);
        builder.setTitle("New Version " + AdManager.latestVersion + " Available");
        builder.setMessage(requireContext().getString(R.string.getUpdateData));

        builder.setPositiveButton("Update", (dialog, which) -> {
            if (updateDialog != null) updateDialog.dismiss();
            // Update opens the link for this app's own package name through HomeConfig.openLink.
            HomeConfig.openLink(getActivity(), getActivity().getPackageName());
        });

        builder.setNegativeButton("No Thanks", (dialog, which) -> {
            if (updateDialog != null) updateDialog.dismiss();
        });

        try {
            // If create or show throws, updateShown stays false and the next onCreateView tries
            // again.
            updateDialog = builder.create();
            if (updateDialog != null) {
                updateDialog.show();
                VersionResponse.updateShown = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_ColorSplash:
                // commit writes synchronously, so both keys are saved before the ad call below;
                // each button writes a category and a display type as a pair.
                prefs.editor.putString(prefs.categoryKey, "Lomo").commit();
                prefs.editor.putString(prefs.categoryTypeKey, "Color Splash").commit();
                // showColorSplashAd takes (adMob, facebook), so (true, false) goes straight to
                // AdMob.
                showColorSplashAd(true, false);
                break;

            case R.id.menu_Frames:
                prefs.editor.putString(prefs.categoryKey, "Vintage").commit();
                prefs.editor.putString(prefs.categoryTypeKey, "Photo Frames").commit();
                // showPhotoFramesAd takes (facebook, adMob), so the same (true, false) here means
                // Facebook first, falling back to AdMob when no interstitial is loaded.
                showPhotoFramesAd(true, false);
                break;

            case R.id.menu_Creative:
                prefs.editor.putString(prefs.categoryKey, "Vistrom").commit();
                prefs.editor.putString(prefs.categoryTypeKey, "Creative Effect").commit();
                showCreativeEffectAd(true, false);
                break;

            case R.id.menu_MagicLab:
                prefs.editor.putString(prefs.categoryKey, "MagicEffects").commit();
                prefs.editor.putString(prefs.categoryTypeKey, "Magic Effects").commit();
                showMagicEffectsAd(true, false);
                break;

            case R.id.menu_InstaLab:
                // InstaLab writes no preferences; it sets these two MainActivity statics before
                // its ad instead.
                MainActivity.pendingAction = 1;
                MainActivity.cropRatioMode = 4;
                showInstaLabAd(true, false);
                break;

            case R.id.btn_MyWork:
                // Offline taps open the gallery directly without touching the rotation counter.
                if (NetworkUtils.isNetworkAvailable()) {
                    // Rotate through the ad networks on each tap
                    switch (AdManager.galleryAdRotation) {
                        case 0:
                            // Facebook is used only when its interstitial is already loaded;
                            // otherwise the gallery opens with no ad, but the rotation still
                            // advances.
                            if (AdManager.interstitialAd.isAdLoaded()) {
                                AdManager.showInterstitial(new MyWorkFacebookListener(this));
                            } else {
                                startActivity(new Intent(getActivity(), GalleryView.class), null);
                            }
                            break;
                        case 1:
                            AdManager.showAdWithCallback(new MyWorkAdMobListener(this));
                            break;
                        case 2:
                            AdManager.showStartAppAd(getActivity(), StartAppAd.AdMode.AUTOMATIC, new MyWorkStartAppListener(this));
                            break;
                        // Only values outside 0 to 2 reach here, which happens only if
                        // galleryAdRotation is set elsewhere.
                        default:
                            startActivity(new Intent(getActivity(), GalleryView.class), null);
                            break;
                    }
                    // The counter cycles 0, 1, 2 on each online tap whether or not an ad was
                    // shown; from 2 it goes to 3 and is reset to 0.
                    AdManager.galleryAdRotation++;
                    if (AdManager.galleryAdRotation > 2) AdManager.galleryAdRotation = 0;
                } else {
                    startActivity(new Intent(getActivity(), GalleryView.class), null);
                }
                break;

            case R.id.imgAd:
                try {
                    // The link uses the slide at the current index, then the index moves on
                    // without changing the image shown; the next onResume advances it again, so
                    // with 3 slides clicking slide 0 leads to slide 2 appearing on return.
                    HomeConfig.openLink(getActivity(), HomeConfig.homeAdData.slides.get(AdManager.promoAdIndex).packageName);
                    AdManager.promoAdIndex++;
                    if (AdManager.promoAdIndex == HomeConfig.homeAdData.slides.size()) AdManager.promoAdIndex = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.menu_shareapps:
                try {
                    // A plain-text share whose body is a Play Store link built from this app's
                    // package name, shown through a system chooser.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" +
                            "https://play.google.com/store/apps/details?id=" + context.getPackageName() + "\n\n");
                    startActivity(Intent.createChooser(shareIntent, "choose one"), null);
                } catch (Exception ignored) {}
                break;
        }
    }

    /**
     * useFbNative takes precedence over preferBanner; with both false, or when any step throws,
     * the slot is hidden.
     */
    public final void loadNativeAd(boolean useFbNative, boolean preferBanner) {
        try {
            if (useFbNative) {
                GradientDrawable background = new GradientDrawable();
                background.setColor(Color.WHITE);
                // White fill with a 2-pixel blue border frames the Facebook native ad.
                background.setStroke(2, Color.rgb(66, 103, 178));
                nativeAdContainer.setBackground(background);

                NativeAd nativeAd = new NativeAd(context, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
                // The wrapper gets the ad, context and container together with a listener holding
                // this fragment, so load results can be placed into nativeAdContainer.
                nativeAd.setAdListener(new NativeAdListenerWrapper(new HomeNativeAdListener(this), nativeAd, context, nativeAdContainer));
                nativeAd.loadAd();

            } else if (preferBanner) {
                // The banner path drops the Facebook border and adds the banner view to the
                // container as a child.
                nativeAdContainer.setBackground(null);
                nativeAdContainer.addView(AdManager.createLargeBannerAd(context, new HomeBannerAdListener(this)));

            } else {
                nativeAdContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            nativeAdContainer.setVisibility(View.GONE);
        }
    }

    // === Ad Methods ===
    public void showColorSplashAd(boolean adMob, boolean facebook) {
        // Order is AdMob, else Facebook when an interstitial is loaded, else StartApp; the
        // Facebook branch is reached only with adMob false.
        if (adMob) {
            AdManager.showAdWithCallback(new ColorSplashAdMobListener(this));
        } else if (facebook) {
            if (AdManager.interstitialAd.isAdLoaded()) {
                AdManager.showInterstitial(new ColorSplashFacebookListener(this));
            } else {
                // (false, false) falls through to the StartApp branch, so an unloaded Facebook ad
                // falls back to StartApp here.
                showColorSplashAd(false, false);
            }
        } else {
            AdManager.showStartAppAd(getActivity(), StartAppAd.AdMode.AUTOMATIC, new ColorSplashStartAppListener(this));
        }
    }
    
    /**
     * Order is Facebook when loaded, else AdMob, else StartApp; StartApp runs only when both flags
     * are false.
     */
    public void showPhotoFramesAd(boolean facebook, boolean adMob) {
        if (facebook) {
            if (AdManager.interstitialAd.isAdLoaded()) {
                AdManager.showInterstitial(new PhotoFramesFacebookListener(this));
            } else {
                // Recursing with (false, true) lands in the AdMob branch, never back in the
                // Facebook one, so the recursion is one level deep.
                showPhotoFramesAd(false, true);
            }
        } else if (adMob) {
            AdManager.showAdWithCallback(new PhotoFramesAdMobListener(this));
        } else {
            AdManager.showStartAppAd(getActivity(), StartAppAd.AdMode.AUTOMATIC, new PhotoFramesStartAppListener(this));
        }
    }

    /**
     * Same order as showColorSplashAd: AdMob first, with an unloaded Facebook ad falling back to
     * StartApp.
     */
    public void showCreativeEffectAd(boolean adMob, boolean facebook) {
        if (adMob) {
            AdManager.showAdWithCallback(new CreativeEffectAdMobListener(this));
        } else if (facebook) {
            if (AdManager.interstitialAd.isAdLoaded()) {
                AdManager.showInterstitial(new CreativeEffectFacebookListener(this));
            } else {
                showCreativeEffectAd(false, false);
            }
        } else {
            AdManager.showStartAppAd(getActivity(), StartAppAd.AdMode.AUTOMATIC, new CreativeEffectStartAppListener(this));
        }
    }

    /**
     * Same order as showColorSplashAd; onClick passes (true, false), so InstaLab always uses
     * AdMob.
     */
    public void showInstaLabAd(boolean adMob, boolean facebook) {
        if (adMob) {
            AdManager.showAdWithCallback(new InstaLabAdMobListener(this));
        } else if (facebook) {
            if (AdManager.interstitialAd.isAdLoaded()) {
                AdManager.showInterstitial(new InstaLabFacebookListener(this));
            } else {
                showInstaLabAd(false, false);
            }
        } else {
            AdManager.showStartAppAd(getActivity(), StartAppAd.AdMode.AUTOMATIC, new InstaLabStartAppListener(this));
        }
    }

    /**
     * Same order as showPhotoFramesAd: Facebook when loaded, otherwise AdMob through the recursive
     * call.
     */
    public void showMagicEffectsAd(boolean facebook, boolean adMob) {
        if (facebook) {
            if (AdManager.interstitialAd.isAdLoaded()) {
                AdManager.showInterstitial(new MagicEffectsFacebookListener(this));
            } else {
                showMagicEffectsAd(false, true);
            }
        } else if (adMob) {
            AdManager.showAdWithCallback(new MagicEffectsAdMobListener(this));
        } else {
            AdManager.showStartAppAd(getActivity(), StartAppAd.AdMode.AUTOMATIC, new MagicEffectsStartAppListener(this));
        }
    }

    // === Inner Adapter ===
    private class BottomAdsAdapter extends RecyclerView.Adapter {
        /**
         * The list is held by reference, so it must not change while the grid shows it without the
         * adapter being notified.
         */
        public final ArrayList<AppItem> items;
        public final Context context;

        public BottomAdsAdapter(Context c, ArrayList<AppItem> list) {
            context = c;
            items = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Each cell inflates the item layout without attaching it, leaving placement to the
            // RecyclerView.
            return new BottomAdViewHolder(LayoutInflater.from(context).inflate(R.layout.start_bottom_ads_adapter_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            BottomAdViewHolder viewHolder = (BottomAdViewHolder) holder;
            // Icon URLs use the same base as the promo slides plus each item's imagePath.
            String icon = "http://promo.example/" + items.get(i).imagePath;
            // Loads into the icon with the fragment's context, which initViews also passes in as
            // the adapter's context.
            Picasso.with(HomeFragment.this.context).load(icon).into(BottomAdViewHolder.getIcon(viewHolder), null);
            BottomAdViewHolder.getName(viewHolder).setText(items.get(i).appName);
            // Each row's click passes that item's packageName to HomeConfig.openLink, the same call used for
            // slide clicks.
            BottomAdViewHolder.getLayout(viewHolder).setOnClickListener(view -> HomeConfig.openLink(HomeFragment.this.getActivity(), items.get(i).packageName));
        }

        @Override
        public int getItemCount() { return items.size(); }

        private class BottomAdViewHolder extends RecyclerView.ViewHolder {
            public final ImageView iconView;
            public final TextView nameView;
            public final RelativeLayout layout;

            public BottomAdViewHolder(View view) {
                super(view);
                iconView = (ImageView) view.findViewById(R.id.imageAppIcon);
                nameView = (TextView) view.findViewById(R.id.txtAppName);
                layout = (RelativeLayout) view.findViewById(R.id.layoutAd);
            }

            /**
             * Static accessors that let the outer adapter read the holder's views.
             */
            public static ImageView getIcon(BottomAdViewHolder h) { return h.iconView; }
            public static TextView getName(BottomAdViewHolder h) { return h.nameView; }
            public static RelativeLayout getLayout(BottomAdViewHolder h) { return h.layout; }
        }
    }

    /**
     * Static entry to loadNativeAd for callers holding only a fragment reference; the flags mean
     * the same as there.
     */
    public static void refreshNativeAd(HomeFragment fragment, boolean useFbNative, boolean preferBanner) {
        fragment.loadNativeAd(useFbNative, preferBanner);
    }

}
