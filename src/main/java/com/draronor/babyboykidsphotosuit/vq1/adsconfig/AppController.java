/*
 * Sets up the process when the app starts. It records itself as the shared instance, initializes
 * the ad SDKs, creates the database tables and stores the interstitial objects in AdManager's
 * static fields. It also configures OneSignal notification handling and, when online, asks the
 * config API for a version, which VersionCallback handles. attachBaseContext installs MultiDex
 * before any of that. The static load helpers later request an ad only if one is not already
 * loading or loaded.
 */
package com.draronor.babyboykidsphotosuit.vq1.adsconfig;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import app.ads.VersionCallback;
import app.ads.AdManager;
import app.api.ConfigService;
import app.database.DatabaseAdapter;
import app.network.ApiClient;
import app.network.NetworkUtils;

public class AppController extends MultiDexApplication {

    /**
     * Null until onCreate assigns it, so getInstance is only meaningful after the application is
     * created.
     */
    public static AppController instance;
    public DatabaseAdapter databaseAdapter;

    /**
     * The lock covers only this read; the write in onCreate is not synchronized.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    public static void loadAdMobInterstitial() {
        // Skips the call while a request is in flight, so two loads never overlap on the same
        // object.
        if (!AdManager.adMobInterstitial.isLoading()) {
            AdRequest.Builder builder = new AdRequest.Builder();
            // Registers this device id as a test device for the request.
            builder.addTestDevice("58AADA9A97B512A51F1AB3DDC0C8D5B3");
            AdManager.adMobInterstitial.loadAd(builder.build());
        }
    }

    public static void loadInterstitial() {
        // Leaves an already loaded ad in place instead of replacing it.
        if (!AdManager.interstitialAd.isAdLoaded()) {
            AdManager.interstitialAd.loadAd();
        }
    }

    public final void fetchVersionIfOnline() {
        if (NetworkUtils.isNetworkAvailable()) {
            fetchVersion();
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes in secondary dex files can be loaded by
        // then.
        MultiDex.install(this);
    }

    public final void fetchVersion() {
        // The full URL is built from the package name, so each app package queries its own version
        // path; VersionCallback receives the reply.
        ApiClient.getClient().create(ConfigService.class).getVersion("http://config.example/api/public/" + getPackageName() + "/Version")
                .enqueue(new VersionCallback(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AudienceNetworkAds.initialize(this);

        // A failure here is only logged; databaseAdapter stays null if the constructor throws.
        try {
            // Tables are created right after the adapter, inside the same try, so a failure in
            // either one skips the other.
            databaseAdapter = new DatabaseAdapter(getApplicationContext());
            databaseAdapter.createTables();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // AdMob is initialized with the publisher key from string resources.
        MobileAds.initialize(this, getResources().getString(R.string.admob_pub_key));
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);

        //  Setup FAN
        AdManager.interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");


        AdSettings.addTestDevice("57f4c280-fb28-4c0a-b24b-f01a9bb1f881");
        // loadAdMobInterstitial and loadInterstitial dereference AdManager fields set in this method, so
        // they must run after onCreate.
        AdManager.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        AdManager.adMobInterstitial.setAdUnitId("111111");
        
        // Options set on this builder take effect only when init is called.
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.setNotificationReceivedHandler(new NotificationReceivedListener());
        builder.setNotificationOpenedHandler(new NotificationOpenedListener());
        // Notifications appear in the tray even while the app is in the foreground.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.init();
        // Runs last, so the version request starts after every SDK and AdManager field is set up.
        fetchVersionIfOnline();
    }

    public class NotificationReceivedListener implements OneSignal.NotificationReceivedHandler {

        @Override
        public void notificationReceived(OSNotification notification) {
        }
    }

    public class NotificationOpenedListener implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            // Opening any notification clears all of this app's OneSignal notifications from the
            // tray.
            OneSignal.clearOneSignalNotifications();
        }
    }


}
