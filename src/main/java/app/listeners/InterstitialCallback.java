package app.listeners;

import com.draronor.babyboykidsphotosuit.vq1.activities.SplashActivity1;

/**
 * Moves on to the next screen whether the ad closed or failed. Unlike SplashActivityCallback it
 * does not retry on failure, since it is the retry.
 */
public class InterstitialCallback extends e.h.b.a.a.b_2 {

    public final SplashActivity1 activity;

    public InterstitialCallback(SplashActivity1 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.scheduleNextScreen();
    }

    @Override
    public void a(int i) {
        activity.scheduleNextScreen();
    }
}
