// Stub: AndroidX ContextCompat under its obfuscated name; hands on to androidx.core.content.ContextCompat.
package c.h.b;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 extends ContextCompat {
    /** checkSelfPermission */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
