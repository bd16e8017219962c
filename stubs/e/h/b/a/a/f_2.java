// Stand-in: Google Mobile Ads AdView under its obfuscated name (ad service, not rebuilt): an empty view whose load reports no fill (a(3)) on the main looper.
package e.h.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class f_2 extends FrameLayout {
    /** AdRequest.ERROR_CODE_NO_FILL. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private b_2 adListener;

    public f_2(Context context) {
        super(context);
    }

    public void setAdSize(e_2 adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(b_2 adListener) {
        this.adListener = adListener;
    }

    /** loadAd. */
    public void a(d_2 adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.a(ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
