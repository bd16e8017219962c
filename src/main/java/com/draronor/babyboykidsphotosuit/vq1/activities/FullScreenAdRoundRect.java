/*
 * Shows one house promotion full-screen, taking the next item from the shared list
 * HomeConfig.promoItems at the static AdManager.houseAdIndex and then moving that index on.
 * onCreate reads the caller's resultCode, picks the item and fills the icon, name, banner, rating
 * and installs views, and it sends every view's clicks to onClick. Tapping close, or tapping any
 * part of the ad when the item has a link, finishes with the same resultCode the caller passed in,
 * so the caller gets its own code back on both paths. Ad taps also open the link first.
 */
package com.draronor.babyboykidsphotosuit.vq1.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.draronor.babyboykidsphotosuit.vq1.R;

import app.ads.AdManager;
import app.remote.model.HomeAdData.AdItem;
import app.remote.HomeConfig;
import app.util.ActivityLauncher;

public class FullScreenAdRoundRect extends AppCompatActivity implements View.OnClickListener {
    public Activity activity;
    /**
     * Stays 0 when there are no extras or the key is missing; onClick passes it to setResult on
     * every path that finishes the screen.
     */
    public int resultCode;
    public AdItem adItem;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_ad_round_rect);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;
        // Read the result code passed by the caller
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                resultCode = extras.getInt("resultCode", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Take the next ad in rotation and wrap the index around
        adItem = HomeConfig.promoItems.get(AdManager.houseAdIndex);
        AdManager.houseAdIndex++;
        if (AdManager.houseAdIndex > HomeConfig.promoItems.size() - 1) {
            AdManager.houseAdIndex = 0;
        }
        findViewById(R.id.rootView).setOnClickListener(this);
        ImageView imgAppIcon = (ImageView) findViewById(R.id.imgAppIcon);
        imgAppIcon.setOnClickListener(this);
        TextView txtAppName = (TextView) findViewById(R.id.txtAppName);
        txtAppName.setOnClickListener(this);
        ImageView imgAppBanner = (ImageView) findViewById(R.id.imgAppBanner);
        imgAppBanner.setOnClickListener(this);
        TextView txtRating = (TextView) findViewById(R.id.txtRating);
        txtRating.setOnClickListener(this);
        TextView txtInstalls = (TextView) findViewById(R.id.txtInstalls);
        txtInstalls.setOnClickListener(this);
        ImageView btnExit = (ImageView) findViewById(R.id.btnClose);
        btnExit.setOnClickListener(this);
        // Icon, name and banner are set only for non-empty strings, so the layout defaults stay in
        // place otherwise; rating and installs are always set.
        if (adItem != null) {
            if (!adItem.iconUrl.isEmpty())
                Glide.with(getApplicationContext()).load(ActivityLauncher.newBuilder("http://ads.example/").append(adItem.iconUrl).toString()).into(imgAppIcon);
            if (!adItem.appName.isEmpty())
                txtAppName.setText(adItem.appName);

            if (!adItem.bannerUrl.isEmpty())
                Glide.with(getApplicationContext()).load(ActivityLauncher.newBuilder("http://ads.example/").append(adItem.bannerUrl).toString()).into(imgAppBanner);

            txtRating.setText(adItem.rating);
            txtInstalls.setText(adItem.installs);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                setResult(resultCode);
                finish();
                break;
            case R.id.rootView:
            case R.id.imgAppIcon:
            case R.id.txtAppName:
            case R.id.imgAppBanner:
            case R.id.txtRating:
            case R.id.txtInstalls:
                // With no item or no link, ad taps do nothing and the screen stays open; only the
                // close button leaves it.
                if (adItem != null) {
                    if (adItem.link != null) {
                        HomeConfig.openLink(activity, adItem.link);
                        setResult(resultCode);
                        finish();
                    }
                }
                break;

        }
    }
}
