/*
 * JsonObjectRequest subclass that sends Splash's downloadPackageJson string as the request body
 * instead of the JSONObject given to the constructor. Volley calls getBody and getBodyContentType
 * when it sends the request, so the field's value at send time is what goes out.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.draronor.babyboykidsphotosuit.vq1.activities.Splash;

import org.json.JSONObject;

public class SplashJsonRequest extends JsonObjectRequest {

    public final Splash splash;

    public SplashJsonRequest(Splash splash, int method,
                                   String url, JSONObject jsonRequest,
                                   Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);

        this.splash = splash;
    }

    @Override
    public byte[] getBody() {
        try {
            // A null string gives a null body, and Volley then writes no request body.
            return splash.downloadPackageJson == null ? null :
                    splash.downloadPackageJson.getBytes("utf-8");
        } catch (Exception uee) {

            // On an encoding failure, the string and charset name are logged through VolleyLog and
            // no body is sent.
            Object[] args = new Object[2];
            args[0] = splash.downloadPackageJson;
            args[1] = "utf-8";

            VolleyLog.wtf(
                    "Unsupported Encoding while trying to get the bytes of %s using %s", args);
            return null;
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
