// Stub: Retrofit's Callback under its obfuscated name; k.b_2 hands the real retrofit2 callbacks on to it.
package k;

public interface d_2<T> {
    /** onResponse */
    void a(b_2<T> call, I<T> response);

    /** onFailure */
    void a(b_2<T> call, Throwable t);
}
