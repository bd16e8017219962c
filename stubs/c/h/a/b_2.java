// Stub: AndroidX ActivityCompat under its obfuscated name; hands on to androidx.core.app.ActivityCompat.
package c.h.a;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class b_2 extends ActivityCompat {
    /** requestPermissions */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
