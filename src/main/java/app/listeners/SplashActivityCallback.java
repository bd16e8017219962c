package app.listeners;

import com.draronor.babyboykidsphotosuit.vq1.activities.SplashActivity1;

public class SplashActivityCallback extends e.h.b.a.a.b_2 {

    public final SplashActivity1 activity;

    public SplashActivityCallback(SplashActivity1 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a() {
        // The no-argument callback moves on to the next screen.
        activity.scheduleNextScreen();
    }

    @Override
    public void a(int i) {
        // The int argument is ignored; showAds always gets false, true.
        activity.showAds(false, true);
    }
}
