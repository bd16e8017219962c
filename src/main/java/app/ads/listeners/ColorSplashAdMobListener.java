package app.ads.listeners;

import android.content.Intent;

import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity.CreativeLabPreviewActivity;

import e.h.b.a.a.b_2;

public class ColorSplashAdMobListener extends b_2 {
    public final HomeFragment host;

    public ColorSplashAdMobListener(HomeFragment homeFragment) {
        host = homeFragment;
    }

    @Override
    public void a(int code) {
        // An error code passes on to showColorSplashAd(false, true), which tries the Facebook
        // interstitial next.
        host.showColorSplashAd(false, true);
    }

    @Override
    public void a() {
        host.a(new Intent(host.e(), CreativeLabPreviewActivity.class));
    }
}
