/*
 * Runnable that moves from Splash to SplashActivity1. It uses the same start, finish and slide
 * sequence that NavigateToMainActivity uses.
 */
package app.listeners;

import android.content.Intent;

import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.activities.Splash;
import com.draronor.babyboykidsphotosuit.vq1.activities.SplashActivity1;

public class NavigateToSplashActivity1 implements Runnable {

    public final Splash splash;

    public NavigateToSplashActivity1(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        Intent intent = new Intent(splash, SplashActivity1.class);
        splash.startActivity(intent);
        splash.finish();
        // Called just after startActivity and finish, so the slide applies to this screen change.
        splash.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
