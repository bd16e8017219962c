// Stub: Picasso's Callback under its obfuscated name; e.k.a.I adapts it to com.squareup.picasso.Callback.
package e.k.a;

public interface j_2 {
    void onSuccess();

    /** onError */
    void a();
}
