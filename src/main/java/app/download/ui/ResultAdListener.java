/*
 * Interstitial listener for MainFragment. When the ad closes, it copies MainFragment.finalLayout's
 * drawing cache into the static ImageStorageUtils.thumbnailBitmap and replaces the Container view
 * with a new StickerEditorFragment. When the ad fails to load, it calls
 * owner.showInterstitialAd(false).
 */
package app.download.ui;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentTransaction;

import com.draronor.babyboykidsphotosuit.vq1.R;

import app.editor.sticker.StickerEditorFragment;
import app.util.ImageStorageUtils;
import com.google.android.gms.ads.AdListener;

public class ResultAdListener extends AdListener {
    public final MainFragment owner;

    public ResultAdListener(MainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        try {
            // A null drawing cache makes createBitmap throw; the exception is printed and no
            // editor opens.
            ImageStorageUtils.thumbnailBitmap = Bitmap.createBitmap(MainFragment.finalLayout.getDrawingCache());
            StickerEditorFragment stickerEditorFragment = new StickerEditorFragment();
            // The count is read before the transaction, so the new entry is named after the stack
            // depth. For example, two existing entries give the name "2".
            int count = owner.getFragmentManager().getBackStackEntryCount();
            FragmentTransaction fragmentTransaction = owner.getFragmentManager().beginTransaction();
            // replace removes whatever fragment currently sits in Container, and the back stack
            // entry lets Back restore it.
            fragmentTransaction.replace(R.id.Container, stickerEditorFragment);
            fragmentTransaction.addToBackStack("" + count);
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorNumber) {
        // On error, onAdFailedToLoad StartApp ad is shown instead, and its listener opens the editor.
        owner.showInterstitialAd(false);
    }
}
