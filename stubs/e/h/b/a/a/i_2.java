// Stand-in: Google Mobile Ads InterstitialAd under its obfuscated name (ad service, not rebuilt): never fills; callbacks are posted to the main looper.
package e.h.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i_2 {
    /** The ad's loader, which the app also drives directly: a(request) load, b() isLoaded, c() show. */
    public final Loader a = new Loader();

    public i_2(Context context) {
    }

    /** setAdUnitId. */
    public void a(String adUnitId) {
    }

    /** isLoading. */
    public boolean a() {
        return a.loading;
    }

    /** loadAd. */
    public void a(d_2 adRequest) {
        a.a(adRequest.a);
    }

    /** setAdListener. */
    public void a(b_2 adListener) {
        a.adListener = adListener;
    }

    /**
     * A load reports no fill through a(3); show reports the ad closed through a(). A load asked for
     * while a callback of this ad is being delivered (a listener reloading from it) joins that
     * delivery and reports nothing more, so a reload from the listener does not loop.
     */
    public static final class Loader {
        private b_2 adListener;
        private boolean loading;
        private boolean delivering;

        public void a(d_2.Data request) {
            if (loading || delivering) {
                return;
            }
            loading = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    loading = false;
                    deliver(false);
                }
            });
        }

        /** isLoaded. */
        public boolean b() {
            return false;
        }

        /** show. */
        public void c() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(true);
                }
            });
        }

        private void deliver(boolean closed) {
            b_2 listener = adListener;
            if (listener == null) {
                return;
            }
            delivering = true;
            try {
                if (closed) {
                    listener.a();
                } else {
                    listener.a(f_2.ERROR_CODE_NO_FILL);
                }
            } finally {
                delivering = false;
            }
        }
    }
}
