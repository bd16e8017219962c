/*
 * Runnable that leaves SplashActivity1 for MainActivity. It starts MainActivity, finishes the
 * splash so Back cannot return to it, then applies the right-in/left-out slide.
 */
package app.listeners;

import android.content.Intent;

import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;
import com.draronor.babyboykidsphotosuit.vq1.activities.SplashActivity1;

public class NavigateToMainActivity implements Runnable {

    public final SplashActivity1 activity;

    public NavigateToMainActivity(SplashActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
        // The animation override is called straight after startActivity and finish, so it applies
        // to this switch.
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
