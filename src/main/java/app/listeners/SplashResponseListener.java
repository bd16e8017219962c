package app.listeners;

import com.draronor.babyboykidsphotosuit.vq1.activities.Splash;

import org.json.JSONObject;

public class SplashResponseListener implements e.c.b.r.b_2 {

    public SplashResponseListener(Splash activity) {
    }

    @Override
    public void a(Object arg) {

        // Throws ClassCastException if the argument is not a JSONObject.
        JSONObject response = (JSONObject) arg;
    }
}
