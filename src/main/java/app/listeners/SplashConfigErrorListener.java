package app.listeners;

import com.draronor.babyboykidsphotosuit.vq1.activities.Splash;

public class SplashConfigErrorListener implements e.c.b.r.a_2 {

    public final Splash splash;

    public SplashConfigErrorListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void a(e.c.b.v error) {
        // Errors are only sorted by type; whatever the type, the splash moves on to the next screen.
        if (error instanceof e.c.b.k_2) {
        } else if (error instanceof e.c.b.t) {
        } else if (error instanceof e.c.b.a_2) {
        } else if (error instanceof e.c.b.n) {
        } else if (error instanceof e.c.b.m) {
        } else if (error instanceof e.c.b.u) {
        }
        splash.openNextScreenDelayed();
    }
}
