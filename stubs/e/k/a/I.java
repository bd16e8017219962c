// Stub: Picasso's RequestCreator under its obfuscated name; wraps com.squareup.picasso.RequestCreator.
package e.k.a;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

public class I {
    public final RequestCreator creator;
    /** data: the request options the callers set field by field; applied when the request is made. */
    public final F.a_2 c = new F.a_2();

    public I(RequestCreator creator) {
        this.creator = creator;
    }

    /** resize */
    public I a(int targetWidth, int targetHeight) {
        creator.resize(targetWidth, targetHeight);
        return this;
    }

    /** into(ImageView) */
    public void a(ImageView target) {
        a(target, null);
    }

    /** into(ImageView, Callback) */
    public void a(ImageView target, final j_2 callback) {
        if (c.e) {
            creator.centerCrop();
        }
        if (c.f) {
            creator.centerInside();
        }
        creator.into(target, callback == null ? null : new Callback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError() {
                callback.a();
            }
        });
    }
}
