/*
 * Full-screen house ad: shows the next promo item from HomeConfig.promoItems, picked by the
 * AdManager.houseAdIndex counter, which FullScreenAdGradient also advances. onCreate reads the
 * result code from the extras and fills the icon, name, banner, rating, installs and up to two
 * description lines. Tapping any content view opens the item's link and finishes. The close button
 * finishes without opening it. Both paths set the result code that was passed in.
 */
package com.draronor.babyboykidsphotosuit.vq1.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.draronor.babyboykidsphotosuit.vq1.R;

import app.ads.AdManager;
import app.remote.model.HomeAdData.AdItem;
import app.remote.HomeConfig;

@SuppressLint("ClickableViewAccessibility")
public class FullScreenAdBasic extends AppCompatActivity implements View.OnClickListener {

    public AdItem adItem;
    public Activity activity;
    /**
     * Taken from the "resultCode" extra, 0 if absent, and handed back through setResult on both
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
            case R.id.txtDescription1:
            case R.id.txtDescription2:
                // Content taps act only when the item and its link are non-null; otherwise the
                // screen stays open.
                if (adItem != null) {
                    if (adItem.link != null) {
                        HomeConfig.openLink(activity, adItem.link);

                        setResult(resultCode);

                        finish();
                    }
                }

                break;

            case R.id.btnClose:
                // Close finishes with the same result code as a content tap, so the caller can't
                // tell the two apart by the code.
                setResult(resultCode);

                finish();

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_ad_basic);

        // Full-screen flag hides the status bar for this window.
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

        // Takes the item at houseAdIndex, then advances with wrap. With 3 items the sequence is 0,
        // 1, 2, 0. HomeConfig.promoItems must be non-empty and the counter must be in range on entry.
        adItem = HomeConfig.promoItems.get(AdManager.houseAdIndex);

        AdManager.houseAdIndex++;
        // The test "> size - 1" is the same as ">= size", so the index wraps to 0 after the last
        // item.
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

        TextView txtDescription1 = (TextView) findViewById(R.id.txtDescription1);
        txtDescription1.setOnClickListener(this);

        TextView txtDescription2 = (TextView) findViewById(R.id.txtDescription2);
        txtDescription2.setOnClickListener(this);

        LinearLayout btnClose = (LinearLayout) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(this);

        if (adItem != null) {
            // iconUrl, appName, bannerUrl and description must be non-null, since isEmpty is
            // called on them; an empty value keeps the layout's own content.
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

            if (!adItem.description.isEmpty()) {
                // Splits on periods and shows at most two pieces; trailing empty pieces are
                // dropped. "Fun app. Free stickers. More" shows "Fun app" and " Free stickers" and
                // drops "More". "Fun app." gives one piece: it fills the first line and the second
                // is hidden.
                String[] description = adItem.description.split("\\.");

                // Text of only periods, such as ".", splits to an empty array; that takes the else
                // branch, the loop runs zero times, and both lines keep their layout text.
                if (description.length == 1) {
                    txtDescription1.setText(description[0]);
                    txtDescription2.setVisibility(View.GONE);
                } else {
                    // With more than two pieces the loop keeps running, but every index past 0
                    // reads description[1]. ".More" splits to "" and "More", which hides the first
                    // line and shows "More" on the second.
                    for (int i = 0; i < description.length; i++) {
                        if (i == 0) {
                            if (!description[0].isEmpty()) {
                                txtDescription1.setText(description[0]);
                            } else {
                                txtDescription1.setVisibility(View.GONE);
                            }
                        } else {
                            if (!description[1].isEmpty()) {
                                txtDescription2.setText(description[1]);
                            } else {
                                txtDescription2.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }
}
