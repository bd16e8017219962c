// Stub: Gson under its obfuscated name; wraps com.google.gson.Gson (a final class).
package e.h.d;

import com.google.gson.Gson;

public class p {
    public final Gson gson = new Gson();

    /** fromJson */
    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
