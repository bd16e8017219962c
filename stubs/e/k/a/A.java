// Stub: Picasso (2.5.x API) under its obfuscated name; hands on to com.squareup.picasso.Picasso.with.
package e.k.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class A {
    public final Picasso picasso;

    public A(Picasso picasso) {
        this.picasso = picasso;
    }

    /** with(Context) */
    public static A a(Context context) {
        return new A(Picasso.with(context));
    }

    /** load(String) */
    public I a(String path) {
        return new I(picasso.load(path));
    }
}
