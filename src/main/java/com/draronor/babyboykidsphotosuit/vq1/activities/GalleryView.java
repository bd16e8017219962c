/*
 * Lists every file in the ColorSplash/Gallery folder on external storage as a three-column grid of
 * square thumbnails, in the reverse of the order listFiles returns. When there are none, it shows
 * an empty-state panel that leads back to MainActivity. onCreate fills items, sets either the grid
 * adapter or the empty panel, then loads a banner when online. The home button cycles through
 * three full-screen ad paths with the static AdManager.galleryAdRotation counter, which goes 0, 1,
 * 2, 0 across taps and across instances. showAd is a separate fallback chain.
 */
package com.draronor.babyboykidsphotosuit.vq1.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeBannerAd;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import app.ads.AdManager;
import app.ads.NativeBannerAdListenerWrapper;
import app.listeners.GalleryAdEventListener;
import app.listeners.GalleryBackAdListener;
import app.listeners.GalleryInterstitialListener;
import app.listeners.GalleryItemClickListener;
import app.listeners.GalleryNativeAdListener;
import app.listeners.GalleryStartActivityAdListener;
import app.listeners.GalleryStartAppListener;
import app.listeners.GalleryStartAppShowListener;
import app.listeners.GalleryStartActivityInterstitialListener;
import app.network.NetworkUtils;
import app.util.ActivityLauncher;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class GalleryView extends AppCompatActivity implements View.OnClickListener {
    /**
     * One ImageItem per file. The adapter reads this list directly, so it is filled before the
     * adapter is set.
     */
    public ArrayList<ImageItem> items;

    public RecyclerView.Adapter adapter;

    public RecyclerView recyclerView;
    public LinearLayout noDataLayout;

    public static ProgressDialog progressDialog;

    /**
     * Width in pixels from Display.getWidth; each grid cell is a third of it.
     */
    public int screenWidth;
    public GridLayoutManager layoutManager;
    public RelativeLayout adContainer;
    public Intent intent;

    public static void loadAdFor(GalleryView activity, boolean facebook, boolean adMob, boolean startApp) {
        activity.loadAd(facebook, adMob, startApp);
    }

    public final void loadAd(boolean facebook, boolean adMob, boolean startApp) {
        try {
            if (facebook) {
                Context context = getApplicationContext();
                GalleryNativeAdListener adListener = new GalleryNativeAdListener(this);
                NativeBannerAd nativeBannerAd = new NativeBannerAd(context, "YOUR_PLACEMENT_ID");
                // Unlike the other branches, nothing is added to the container here. The container
                // and the ad are handed to NativeBannerAdListenerWrapper before loading starts,
                // while the adMob and StartApp branches add their banner at once.
                nativeBannerAd.setAdListener(new NativeBannerAdListenerWrapper(adListener, nativeBannerAd, context, adContainer));
                nativeBannerAd.loadAd();
            } else if (adMob) {
                adContainer.addView(AdManager.createBannerAd(getApplicationContext(), new GalleryAdEventListener(this)));
            } else if (startApp) {
                adContainer.addView(AdManager.createStartAppBanner(this));
            }
        } catch (Exception e) {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle b) {
        super.onCreate(b);

        setContentView(R.layout.gallery_view);

        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        ImageView backButton = (ImageView) findViewById(R.id.imgButtonImage);
        backButton.setImageResource(R.drawable.ic_home);
        backButton.setOnClickListener(this);
        TextView headerText = (TextView) findViewById(R.id.txtHeaderName);
        headerText.setText("App Gallery");

        noDataLayout = (LinearLayout) findViewById(R.id.LL_NoDataFound);
        noDataLayout.setOnClickListener(this);
        showProgress();


        items = new ArrayList<ImageItem>();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        // The span count of 3 matches the screenWidth / 3 cell size in onBindViewHolder.
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        try {
            String galleryPath = android.os.Environment.getExternalStorageDirectory()
                    .toString()
                    + "/ColorSplash/Gallery";
            File galleryDir = new File(galleryPath);
            // listFiles returns null when the folder does not exist or is not a directory.
            // list.length then throws NullPointerException, which the handler below turns into the
            // empty panel.
            File list[] = galleryDir.listFiles();
            String[] mProjection = {MediaStore.Images.Media.DATA};

            if (list.length > 0) {
                for (int j = 0; j < list.length; j++) {
                    try {
                        SimpleDateFormat dateFormat = new SimpleDateFormat(
                                "dd-MM-yyyy HH:mm:ss", Locale.US);
                        String lastModDate = dateFormat.format(new Date(list[j]
                                .lastModified()));

                        ImageItem obj_model = new ImageItem();
                        obj_model.name = list[j].getName();
                        obj_model.uri = Uri.fromFile(list[j]);


                        items.add(obj_model);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        } catch (NullPointerException e) {
            // The gallery folder does not exist yet
            noDataLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
        Collections.reverse(items);
        // Both an empty folder and a missing one reach here with size 0. The dialog is dismissed
        // on both branches.
        if (items.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            dismissProgress();
        } else {
            noDataLayout.setVisibility(View.GONE);
            adapter = new GalleryAdapter();
            recyclerView.setAdapter(adapter);
            dismissProgress();

        }

        adContainer = (RelativeLayout) findViewById(R.id.adView);
        if (NetworkUtils.isNetworkAvailable()) {
            loadAd(true, false, false);
        } else {
            adContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            adContainer.removeAllViews();
        } catch (Exception e) {

        }
    }

    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ImageViewHolder> {
        public final GalleryView galleryView = GalleryView.this;

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = ActivityLauncher.inflate(parent, R.layout.gallery_view_row, parent, false);
            return new ImageViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            Log.e("position", "" + position);
            // Integer division: a 1080 px screen gives 360 px squares, and 1081 px also gives 360,
            // the remainder being dropped.
            int iImageSize = screenWidth / 3;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(iImageSize, iImageSize);
            holder.thumbnail.setLayoutParams(layoutParams);

            if (position == 4) {
                holder.thumbnail.setImageURI(items.get(position).uri);
            } else {


                holder.thumbnail.setImageURI(items.get(position).uri);
            }
            // The position tag is set on every bind because holders are recycled, so it always
            // matches the item now shown.
            holder.thumbnail.setTag("" + position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public final GalleryAdapter adapter = GalleryAdapter.this;

            public ImageViewHolder(final View itemView) {
                super(itemView);
                thumbnail = (ImageView) itemView.findViewById(R.id.ThemePreviewImage);
                // One click listener is made per holder, not per bind, and it receives both the
                // holder and its adapter.
                thumbnail.setOnClickListener(new GalleryItemClickListener(this,GalleryAdapter.this));
            }


        }

    }

    public void dismissProgress() {
        // Uses the static dialog that showProgress created earlier in onCreate.
        if (progressDialog.isShowing())
            progressDialog.dismiss();

    }

    public void showProgress() {
        progressDialog = new ProgressDialog(GalleryView.this);
        progressDialog.setMessage("Loading ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.LL_NoDataFound:
                // finishAffinity also closes the activities below this one in the task, so
                // MainActivity starts fresh.
                startActivity(new Intent(GalleryView.this, MainActivity.class));
                finishAffinity();
                break;

            case R.id.imgButtonImage:
                if (NetworkUtils.isNetworkAvailable()) {
                    // Rotate through the ad networks on each tap
                    if (AdManager.galleryAdRotation == 0) {
                        if (AdManager.interstitialAd.isAdLoaded()) {
                            AdManager.showInterstitial(new GalleryInterstitialListener(this));
                        } else {
                            startActivity(new Intent(GalleryView.this, MainActivity.class));
                            finishAffinity();
                        }
                    } else if (AdManager.galleryAdRotation == 1) {
                        AdManager.showAdWithCallback(new GalleryBackAdListener(this));
                    } else if (AdManager.galleryAdRotation == 2) {
                        AdManager.showStartAppAd(this, StartAppAd.AdMode.AUTOMATIC, new GalleryStartAppListener(this));
                    } else {
                        startActivity(new Intent(GalleryView.this, MainActivity.class));
                        finishAffinity();
                    }
                    // The counter moves on after every online tap, even when no ad was shown. At 2
                    // it goes to 3 and wraps to 0, so the next tap tries the interstitial again.
                    AdManager.galleryAdRotation++;
                    if (AdManager.galleryAdRotation > 2) {
                        AdManager.galleryAdRotation = 0;
                    }
                    break;

                } else {
                    // Offline taps show no ad and leave the counter unchanged; they go straight
                    // home.
                    startActivity(new Intent(GalleryView.this, MainActivity.class));
                    finishAffinity();
                }
        }
    }

    /**
     * Only the first true flag acts. When facebook is set but the interstitial is not loaded, the
     * call recurses with both flags false and falls through to the StartApp ad.
     */
    public void showAd(boolean adMob, boolean facebook) {
        if (adMob) {
            AdManager.showAdWithCallback(new GalleryStartActivityAdListener(this));
        } else if (facebook) {
            if (AdManager.interstitialAd.isAdLoaded()) {
                AdManager.showInterstitial(new GalleryStartActivityInterstitialListener(this));
            } else {
                showAd(false, false);
            }
        } else {
            AdManager.showStartAppAd(this, StartAppAd.AdMode.AUTOMATIC, new GalleryStartAppShowListener(this));
        }

    }

    /**
     * Inner, non-static holder for one file. The adapter binds only uri, and name keeps the file
     * name.
     */
    public class ImageItem {
        public Uri uri;
        public String name;
    }
}
