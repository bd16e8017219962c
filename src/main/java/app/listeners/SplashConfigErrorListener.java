/*
 * Volley error listener for the Splash screen's request: whatever the failure type, it calls
 * splash.openNextScreenDelayed, so a failed response never leaves the splash waiting.
 */
package app.listeners;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.draronor.babyboykidsphotosuit.vq1.activities.Splash;

public class SplashConfigErrorListener implements Response.ErrorListener {

    public final Splash splash;

    public SplashConfigErrorListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors are only sorted by type; whatever the type, the splash moves on to the next screen.
        if (error instanceof NetworkError) {
        } else if (error instanceof ServerError) {
        } else if (error instanceof AuthFailureError) {
        } else if (error instanceof ParseError) {
        } else if (error instanceof NoConnectionError) {
        } else if (error instanceof TimeoutError) {
        }
        // Volley delivers an error here only after its retry policy is used up, so this runs once
        // per failed request, not once per attempt.
        splash.openNextScreenDelayed();
    }
}
