/*
 * Shows one saved image full-screen from the ColorSplash/Gallery folder on external storage,
 * chosen by the "FileName" extra, with a header that slides out and back on alternate touches and
 * a share action on the done button. onCreate shows a blocking progress dialog, loads the file if
 * it exists, dismisses the dialog and wires the listeners. It then puts a banner into adContainer
 * only when the network is available. The progress dialog and the header animation are static
 * fields, shared by all instances. onStop empties the ad container.
 */
package com.draronor.babyboykidsphotosuit.vq1.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.draronor.babyboykidsphotosuit.vq1.R;

import app.ads.AdManager;
import app.listeners.GalleryFullAdEventListener;
import app.listeners.GalleryFullAdListener;
import app.listeners.GalleryFullHideAnimationListener;
import app.listeners.GalleryFullShowAnimationListener;
import app.network.NetworkUtils;
import app.util.ActivityLauncher;

import java.io.File;

@SuppressWarnings("deprecation")
public class GalleryFullView extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    public ImageView galleryImage, shareButton;
    public Bundle extras;
    /**
     * 0 while the header is in place and 1 after it has been animated out; onTouch flips it on
     * each press.
     */
    public int headerShown = 0;
    public TextView headerText;

    public LinearLayout doneLayout;
    public static Animation headerAnimation;
    public View header;
    public static ProgressDialog progressDialog;

    public RelativeLayout adContainer;


    /**
     * Static entry point that only forwards the three flags to the instance's loadAd.
     */
    public static void loadAdFor(GalleryFullView activity, boolean facebook, boolean adMob, boolean startApp) {
        activity.loadAd(facebook, adMob, startApp);
    }

    /**
     * Only the first true flag acts, checked in the order facebook, adMob, startApp. Any exception
     * while building the ad hides the container instead of propagating.
     */
    public final void loadAd(boolean facebook, boolean adMob, boolean startApp) {
        try {
            if (facebook) {
                // The facebook and adMob branches both build the view with
                // AdManager.createBannerAd and differ only in the listener type they pass.
                adContainer.addView(AdManager.createBannerAd(getApplicationContext(), new GalleryFullAdListener(this)));
            } else if (adMob) {
                adContainer.addView(AdManager.createBannerAd(getApplicationContext(), new GalleryFullAdEventListener(this)));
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
        finish();
    }

    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.gallery_fullview);
        // The dialog is shown before the image loads and dismissed after it, all on the main
        // thread within onCreate.
        showProgress();
        Display display = getWindowManager().getDefaultDisplay();
        display.getWidth();

        doneLayout = (LinearLayout) findViewById(R.id.LL_Done);

        headerText = (TextView) findViewById(R.id.txtHeaderName);

        shareButton = (ImageView) findViewById(R.id.imgButtonImage);

        doneLayout.setVisibility(View.VISIBLE);

        headerText.setText("My Gallery ");
        headerText.setTextSize(16);
        headerText.setGravity(Gravity.CENTER);

        shareButton.setImageResource(R.drawable.ic_share);


        extras = getIntent().getExtras();

        galleryImage = (ImageView) findViewById(R.id.imgGallerImageView);
        header = findViewById(R.id.header);

        String path = android.os.Environment.getExternalStorageDirectory()
                .toString();
        // The path is the external storage root, then "/ColorSplash/Gallery/", then the FileName
        // extra; FileName "a.jpg" gives <root>/ColorSplash/Gallery/a.jpg. onClick builds the same
        // path again when sharing.
        File file = new File(ActivityLauncher.concatBuilder(path, "/ColorSplash/Gallery/").append(extras.get("FileName")).toString());
        // A missing file leaves the image view empty and raises no error.
        if (file.exists()) {
            galleryImage.setImageURI(Uri.fromFile(file));

        }
        dismissProgress();
        doneLayout.setOnClickListener(this);
        galleryImage.setOnTouchListener(this);

        adContainer = (RelativeLayout) findViewById(R.id.adView);
        if (NetworkUtils.isNetworkAvailable()) {
            // With facebook true, only the first branch of loadAd runs.
            loadAd(true, false, false);
        } else {
            adContainer.setVisibility(View.GONE);
        }


    }
    @Override
    public void onStop() {
        super.onStop();
        try {
            // Drops the banner views when the screen is no longer visible; any exception here is
            // ignored.
            adContainer.removeAllViews();
        } catch (Exception e) {

        }
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each touch toggles the header in or out
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (headerShown == 0) {
                SingleHeaderOut(header);
                headerShown = 1;
            } else {
                SingleHeaderIn(header);
                headerShown = 0;
            }
        }
        return false;
    }



    public void SingleHeaderIn(View view) {
        // The loaded animation is kept in the static field, and the listener receives the header
        // view it animates.
        headerAnimation = AnimationUtils.loadAnimation(this,
                R.anim.header_bottom_fast);
        view.startAnimation(headerAnimation);
        headerAnimation.setAnimationListener(new GalleryFullShowAnimationListener(this, view));
    }

    public void SingleHeaderOut(View view) {
        headerAnimation = AnimationUtils.loadAnimation(this,
                R.anim.header_bottom_back_fast);
        view.startAnimation(headerAnimation);
        headerAnimation.setAnimationListener(new GalleryFullHideAnimationListener(this, view));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.LL_Done:
                // Shares the saved image as a stream together with a text line that carries a
                // store link built from this package's name.
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("*/*");
                i.putExtra(Intent.EXTRA_TEXT, ActivityLauncher.newBuilder("Download App From here : https://play.google.com/store/apps/details?id=").append(getPackageName()).toString());
                String sdcardPath = Environment.getExternalStorageDirectory().toString();
                File copyFile = new File(ActivityLauncher.concatBuilder(sdcardPath, "/ColorSplash/Gallery/").append(extras.get("FileName")).toString());
                Uri screenshotUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    screenshotUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", copyFile);
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                } else {
                    screenshotUri = Uri.fromFile(copyFile);
                }
                i.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                startActivity(Intent.createChooser(i, "Share Image!"));
                break;

        }
    }


    public void dismissProgress() {
        // Depends on showProgress having already created the static dialog.
        if (progressDialog.isShowing())
            progressDialog.dismiss();

    }

    public void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }


}
