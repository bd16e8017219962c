/*
 * Volley error listener for the Splash config request. For a ServerError that carries a response,
 * it decodes the body with the charset from the response headers and parses it as JSON. It does
 * not store the Splash it is given, so the activity is not changed from here.
 */
package app.listeners;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.draronor.babyboykidsphotosuit.vq1.activities.Splash;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashErrorListener implements Response.ErrorListener {

    public SplashErrorListener(Splash activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // networkResponse is null when no HTTP response arrived, for example on a timeout or a
        // lost connection. That is why it is checked before data and headers are read.
        NetworkResponse networkResponse = error.networkResponse;
        // The body is read only for ServerErrors that carry a response. Decoding and JSON
        // failures are printed, not rethrown, so this method never throws.
        if (error instanceof ServerError && networkResponse != null) {
            try {
                // parseCharset takes the charset from the Content-Type header and falls back to
                // ISO-8859-1 when none is given.
                String res = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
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

        if (error instanceof NetworkError) {
        } else if (error instanceof ServerError) {
        } else if (error instanceof AuthFailureError) {
        } else if (error instanceof ParseError) {
        } else if (error instanceof NoConnectionError) {
        } else if (error instanceof TimeoutError) {
        }
    }
}
