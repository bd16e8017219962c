// Stub: Volley's VolleyLog under its obfuscated name; hands on to com.android.volley.VolleyLog.
package e.c.b;

import com.android.volley.VolleyLog;

import java.util.Locale;

public class w extends VolleyLog {
    /** TAG */
    public static String a = VolleyLog.TAG;

    /** buildMessage: the formatted message, prefixed with the thread id as Volley does. */
    public static String a(String format, Object... args) {
        String msg = args == null ? format : String.format(Locale.US, format, args);
        return String.format(Locale.US, "[%d] %s", Thread.currentThread().getId(), msg);
    }
}
