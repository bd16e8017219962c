/*
 * Volley success listener that casts the response to a JSONObject and takes no further action. The
 * Splash passed in is not kept.
 */
package app.listeners;

import com.android.volley.Response;
import com.draronor.babyboykidsphotosuit.vq1.activities.Splash;

import org.json.JSONObject;

public class SplashResponseListener implements Response.Listener {

    public SplashResponseListener(Splash activity) {
    }

    @Override
    public void onResponse(Object arg) {

        JSONObject response = (JSONObject) arg;
    }
}
