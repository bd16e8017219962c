/*
 * StartApp display callback for MagicFragment. Both a hidden ad and an ad that was never displayed
 * lead to the same step: the finished image is captured and the sticker editor replaces the
 * current screen.
 */
package app.download.receiver;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentTransaction;

import com.draronor.babyboykidsphotosuit.vq1.R;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import app.sticker.ui.StickerEditorFragment;
import app.util.ImageStorageUtils;

/**
 * StartApp Ads Callback
 */
public class StartAppDisplayListener implements AdDisplayListener {
    public final MagicFragment host;

    public StartAppDisplayListener(MagicFragment host) {
        this.host = host;
    }

    @Override
    public void adHidden(Ad ad) {
        try {

            // The thumbnail goes into the static ImageStorageUtils.thumbnailBitmap before the
            // editor opens. If the drawing cache is null, createBitmap throws and the screen stays
            // as it is.
            ImageStorageUtils.thumbnailBitmap = Bitmap.createBitmap(MagicFragment.finalImageLayout.getDrawingCache());
            StickerEditorFragment stickerEditorFragment = new StickerEditorFragment();

            // getFragmentManager() is null once the host is detached; the exception is caught and
            // printed.
            FragmentTransaction fragmentTransaction = host.getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.Container, stickerEditorFragment);
            fragmentTransaction.commit();


        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void adDisplayed(Ad ad) {

    }

    @Override
    public void adClicked(Ad ad) {

    }

    /**
     * Repeats adHidden, so failing to show the ad does not stop the user from reaching the editor.
     */
    @Override
    public void adNotDisplayed(Ad ad) {
        try {


            ImageStorageUtils.thumbnailBitmap = Bitmap.createBitmap(MagicFragment.finalImageLayout.getDrawingCache());
            StickerEditorFragment stickerEditorFragment = new StickerEditorFragment();

            FragmentTransaction fragmentTransaction = host.getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.Container, stickerEditorFragment);
            fragmentTransaction.commit();


        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
