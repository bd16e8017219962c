// Stub: Picasso (2.5.x API) under its obfuscated name; hands on to one com.squareup.picasso.Picasso 2.71828 instance.
package e.k.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class A {
    private static A instance;

    public final Picasso picasso;

    public A(Picasso picasso) {
        this.picasso = picasso;
    }

    /** with(Context): the one Picasso instance; built here (and set as Picasso.get()'s) when Picasso's provider has not made one. */
    public static synchronized A a(Context context) {
        if (instance == null) {
            Picasso picasso;
            try {
                picasso = Picasso.get();
            } catch (IllegalStateException noProviderContext) {
                picasso = new Picasso.Builder(context.getApplicationContext()).build();
                Picasso.setSingletonInstance(picasso);
            }
            instance = new A(picasso);
        }
        return instance;
    }

    /** load(String) */
    public I a(String path) {
        return new I(picasso.load(path));
    }
}
