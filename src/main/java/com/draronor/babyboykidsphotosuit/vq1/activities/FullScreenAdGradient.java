/*
 * Full-screen house ad with a round icon and no description lines. It picks the item at the shared
 * AdManager.houseAdIndex and advances the counter with wrap. It fills icon, name, banner, rating
 * and installs. Tapping any content view opens the item's link, and tapping close does not; both
 * set the result code from the extras and finish.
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
import com.draronor.babyboykidsphotosuit.vq1.view.CircleImageView;

import app.ads.AdManager;
import app.remote.model.HomeAdData.AdItem;
import app.remote.HomeConfig;

@SuppressLint("ClickableViewAccessibility")
public class FullScreenAdGradient extends AppCompatActivity implements View.OnClickListener {
    public AdItem adItem;
    public Activity activity;
    /**
     * Taken from the "resultCode" extra, 0 if absent, and returned through setResult on both
     * exits.
     */
    public int resultCode;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rootView:
            case R.id.imgAppIcon:
            case R.id.txtAppName:
            case R.id.imgAppBanner:
            case R.id.txtRating:
            case R.id.txtInstalls:
                // Content taps do nothing unless the item and its link are non-null.
                if (adItem != null) {
                    if (adItem.link != null) {
                        HomeConfig.openLink(activity, adItem.link);

                        setResult(resultCode);

                        finish();
                    }
                }

                break;

            case R.id.btnClose:
                setResult(resultCode);

                finish();

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_ad_gradient);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        activity = this;

        try {

            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {
                resultCode = bundle.getInt("resultCode", 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This screen shares houseAdIndex with FullScreenAdBasic, so the two step through one list
        // in turn. With 2 items, Basic shows 0 and then Gradient shows 1. HomeConfig.promoItems must be non-empty.
        adItem = HomeConfig.promoItems.get(AdManager.houseAdIndex);

        AdManager.houseAdIndex++;
        // Wraps to 0 once the index passes the last item, the same rule as FullScreenAdBasic, so
        // the shared counter stays in range for both screens.
        if (AdManager.houseAdIndex > HomeConfig.promoItems.size() - 1) {
            AdManager.houseAdIndex = 0;
        }

        findViewById(R.id.rootView).setOnClickListener(this);

        // The icon is a CircleImageView here, and close is a TextView below; the casts must match
        // the full_screen_ad_gradient layout.
        CircleImageView imgAppIcon = (CircleImageView) findViewById(R.id.imgAppIcon);
        imgAppIcon.setOnClickListener(this);

        TextView txtAppName = (TextView) findViewById(R.id.txtAppName);
        txtAppName.setOnClickListener(this);

        ImageView imgAppBanner = (ImageView) findViewById(R.id.imgAppBanner);
        imgAppBanner.setOnClickListener(this);

        TextView txtRating = (TextView) findViewById(R.id.txtRating);
        txtRating.setOnClickListener(this);

        TextView txtInstalls = (TextView) findViewById(R.id.txtInstalls);
        txtInstalls.setOnClickListener(this);

        TextView btnClose = (TextView) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(this);

        if (adItem != null) {
            // iconUrl, appName and bannerUrl must be non-null for isEmpty; an empty value keeps
            // the layout's content.
            if (!adItem.iconUrl.isEmpty()) {
                String url = new StringBuilder("http://cdn.example/").append(adItem.iconUrl).toString();

                Glide.with(getApplicationContext()).load(url).into(imgAppIcon);
            }

            if (!adItem.appName.isEmpty()) {
                txtAppName.setText(adItem.appName);
            }

            if (!adItem.bannerUrl.isEmpty()) {
                String url = new StringBuilder("http://cdn.example/").append(adItem.bannerUrl).toString();

                Glide.with(getApplicationContext()).load(url).into(imgAppBanner);
            }

            // Rating and installs are set with no empty check.
            txtRating.setText(adItem.rating);

            txtInstalls.setText(adItem.installs);
        }
    }
}
