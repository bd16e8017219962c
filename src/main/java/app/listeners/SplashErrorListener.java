package app.listeners;

import android.util.Log;

import c.u.Q;

import com.draronor.babyboykidsphotosuit.vq1.activities.Splash;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashErrorListener implements e.c.b.r.a_2 {

    public SplashErrorListener(Splash activity) {
    }

    @Override
    public void a(e.c.b.v error) {
        e.c.b.l networkResponse = error.a;
        // The body is read only for e.c.b.t errors that carry a response. Decoding and JSON
        // failures are printed, not rethrown, so this method never throws.
        if (error instanceof e.c.b.t && networkResponse != null) {
            try {
                String res = new String(networkResponse.a, Q.a(networkResponse.b));
                JSONObject obj = new JSONObject(res);
                Log.e("", "");
            } catch (UnsupportedEncodingException e1) {
                // Couldn't properly decode data to string
                e1.printStackTrace();
            } catch (JSONException e2) {
                // returned data is not JSONObject?
                e2.printStackTrace();
            }
        }

        if (error instanceof e.c.b.k_2) {
        } else if (error instanceof e.c.b.t) {
        } else if (error instanceof e.c.b.a_2) {
        } else if (error instanceof e.c.b.n) {
        } else if (error instanceof e.c.b.m) {
        } else if (error instanceof e.c.b.u) {
        }
    }
}
