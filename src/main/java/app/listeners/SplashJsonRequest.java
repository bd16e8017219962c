package app.listeners;

import android.util.Log;

import com.draronor.babyboykidsphotosuit.vq1.activities.Splash;

import org.json.JSONObject;

public class SplashJsonRequest extends e.c.b.a.g_2 {

    public final Splash splash;

    public SplashJsonRequest(Splash splash, int method,
                                   String url, JSONObject jsonRequest,
                                   e.c.b.r.b_2 listener, e.c.b.r.a_2 errorListener) {
        super(method, url, jsonRequest, listener, errorListener);

        this.splash = splash;
    }

    @Override
    public byte[] a() {
        try {
            return splash.downloadPackageJson == null ? null :
                    splash.downloadPackageJson.getBytes("utf-8");
        } catch (Exception uee) {

            // Any exception lands here, not only an encoding failure; it is logged and null is
            // returned.
            Object[] args = new Object[2];
            args[0] = splash.downloadPackageJson;
            args[1] = "utf-8";

            Log.wtf(e.c.b.w.a, e.c.b.w.a(
                    "Unsupported Encoding while trying to get the bytes of %s using %s", args));
            return null;
        }
    }

    @Override
    public String b() {
        return "application/json; charset=utf-8";
    }
}
