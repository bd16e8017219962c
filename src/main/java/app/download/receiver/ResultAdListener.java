/*
 * Interstitial callback for MagicFragment's result step. When the ad closes, it takes a bitmap of
 * the finished image and opens the sticker editor; when loading fails, it calls
 * showInterstitialAd(false) on the host.
 */
package app.download.receiver;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentTransaction;

import com.draronor.babyboykidsphotosuit.vq1.R;

import app.sticker.ui.StickerEditorFragment;
import app.util.ImageStorageUtils;

import com.google.android.gms.ads.AdListener;

/**
 * Result Page Ads Callback
 */
public class ResultAdListener extends AdListener {
    public final MagicFragment host;

    public ResultAdListener(MagicFragment host) {
        this.host = host;
    }

    // Captures the finished image and opens the result screen
    @Override
    public void onAdClosed() {
        try {
            // If getDrawingCache returns null, createBitmap throws, the exception is printed and
            // the screen does not change.
            ImageStorageUtils.thumbnailBitmap = Bitmap.createBitmap(MagicFragment.finalImageLayout.getDrawingCache());
            StickerEditorFragment stickerEditorFragment = new StickerEditorFragment();

            FragmentTransaction fragmentTransaction = host.getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.Container, stickerEditorFragment);
            fragmentTransaction.commit();


        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        host.showInterstitialAd(false);
    }
}
