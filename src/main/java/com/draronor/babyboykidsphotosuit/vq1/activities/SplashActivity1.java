/*
 * Shows a splash screen that sizes and places a progress bar from the display width, then starts
 * the ad path when online or schedules the next screen when offline. onStart separately gets the
 * ad config: online it requests it by package name and hands the reply to ConfigCallback, and
 * offline it reads the cached file through loadConfig. loadConfig parses that JSON into
 * HomeConfig.homeAdData, and copyConfigList then publishes its items as HomeConfig.promoItems.
 * showAds and scheduleNextScreen are public, and the callbacks they build are given this activity.
 */
package com.draronor.babyboykidsphotosuit.vq1.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.draronor.babyboykidsphotosuit.vq1.R;

import app.ads.AdManager;
import app.api.ConfigService;
import app.remote.model.HomeAdData;
import app.listeners.ConfigCallback;
import app.listeners.InterstitialCallback;
import app.listeners.NavigateToMainActivity;
import app.listeners.SplashActivityCallback;
import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.HomeAdCache;

import app.remote.HomeConfig;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class SplashActivity1 extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Display width in pixels, the base for every size and margin below.
        int width = getWindowManager().getDefaultDisplay().getWidth();




        ProgressBar bar=(ProgressBar) findViewById(R.id.Progress_status_text);
        bar.setVisibility(View.VISIBLE);
        // A square bar 8% of the width; multiplying before dividing keeps integer precision, e.g.
        // width 1080 gives 8640 / 100 = 86 px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(8*width/100,8*width/100);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // Margin is 115% of the width, so on 1080 px it is 1242 px, placing the bar below a square
        // of the screen width.
        layoutParams.topMargin =115*width/100;

        bar.setLayoutParams(layoutParams);
        // An exception from either branch is printed and swallowed, so onCreate still completes.
        try {
            if (NetworkUtils.isNetworkAvailable()) {
                // First attempt with retry off, which sends the flow through
                // SplashActivityCallback.
                showAds(true, false);
            } else {
                scheduleNextScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        if (NetworkUtils.isNetworkAvailable()) {
            // The request runs asynchronously, and its result is handled by ConfigCallback, which
            // holds this activity.
            ApiClient.getClient().create(ConfigService.class).
                    getAdConfig(getPackageName()).enqueue(new ConfigCallback(this));
        } else {
            // Offline, the config comes from the cache file instead.
            loadConfig();
        }
    }

    /**
     * Rebuilds the cached config text, ending every line with "\n", including the last. A missing
     * cache file is only logged and leaves HomeConfig.homeAdData unassigned.
     */
    public final void loadConfig() {

        BufferedReader bufferedReader = null;

        try {
            bufferedReader = new BufferedReader(new FileReader(HomeAdCache.getHomeAdFile(SplashActivity1.this)));
            StringBuilder stringBuilder = new StringBuilder();
            String line = null;

            try {
                // If this first read throws, line stays null, the loop is skipped and an empty
                // string is parsed.
                line = bufferedReader.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            while (line != null) {
                stringBuilder.append(line).append("\n");
                try {
                    line = bufferedReader.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The shared field is overwritten even when parsing yields null, and Gson returns null
            // for empty input.
            HomeConfig.homeAdData = new Gson().fromJson(stringBuilder.toString(), HomeAdData.class);
            // copyConfigList dereferences homeAdData, so it runs only for a non-null result.
            if (HomeConfig.homeAdData != null) {
                copyConfigList();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, closing the reader only if the FileReader was
            // opened.
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public void scheduleNextScreen() {
        // A Handler created here posts to the calling thread's looper, so navigation runs 100 ms
        // later on that thread.
        new Handler().postDelayed(new NavigateToMainActivity(this), 100);
    }

    public final void copyConfigList() {
        // homeAdData is not checked here, so callers must make sure it is non-null first.
        ArrayList<HomeAdData.AdItem> sourceList = HomeConfig.homeAdData.items;
        // A null or empty item list leaves HomeConfig.promoItems as it was, so an empty config never clears a
        // previously set list.
        if (sourceList != null && sourceList.size() != 0) {
            // Assigns the same list object rather than copying it.
            HomeConfig.promoItems = HomeConfig.homeAdData.items;
        }
    }

    /**
     * On the first attempt, the splash callback path runs whatever retry is. Otherwise an ad shows
     * only when retry is set and the interstitial is loaded. Every other case goes straight to
     * the next screen.
     */
    public void showAds(boolean firstAttempt, boolean retry) {
        if (firstAttempt) {
            AdManager.showAdWithCallback(new SplashActivityCallback(this));
        } else {
            if (retry) {
                // AdManager.interstitialAd is created in AppController.onCreate, so this relies on
                // the application having started.
                if (AdManager.interstitialAd.isAdLoaded()) {
                    AdManager.showAdWithCallback(new InterstitialCallback(this));
                } else {
                    scheduleNextScreen();
                }
            } else {
                scheduleNextScreen();
            }
        }
    }
}
