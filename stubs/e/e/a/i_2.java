// Stub: Glide under its obfuscated name; hands on to com.bumptech.glide.Glide (with -> load -> into).
package e.e.a;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class i_2 {
    /** Glide.with(Context) */
    public static Manager b(Context context) {
        return new Manager(Glide.with(context));
    }

    /** RequestManager */
    public static class Manager {
        public final RequestManager manager;

        public Manager(RequestManager manager) {
            this.manager = manager;
        }

        /** load(String) */
        public Builder a(String url) {
            return new Builder(manager.load(url));
        }
    }

    /** RequestBuilder */
    public static class Builder {
        public final RequestBuilder<?> builder;

        public Builder(RequestBuilder<?> builder) {
            this.builder = builder;
        }

        /** into(ImageView) */
        public void a(ImageView view) {
            builder.into(view);
        }
    }
}
