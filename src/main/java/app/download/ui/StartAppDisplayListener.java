/*
 * StartApp display listener for MainFragment that moves the user on to the sticker editor once the
 * ad is gone. Both adHidden and adNotDisplayed snapshot MainFragment.finalLayout's drawing cache
 * into the static ImageStorageUtils.thumbnailBitmap. They then replace R.id.Container with a new
 * StickerEditorFragment recorded on the back stack. The bitmap is assigned before the transaction
 * commits, so it is already set when the editor fragment is created. Display and click events are
 * ignored.
 */
package app.download.ui;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentTransaction;

import com.draronor.babyboykidsphotosuit.vq1.R;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import app.editor.sticker.StickerEditorFragment;
import app.util.ImageStorageUtils;

/**
 * Opens the sticker editor whether the ad was hidden or never shown, so the user moves on either
 * way.
 */
public class StartAppDisplayListener implements AdDisplayListener {
    public final MainFragment owner;

    public StartAppDisplayListener(MainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void adHidden(Ad ad) {
        try {
            // A null drawing cache makes createBitmap throw; the exception is printed and the
            // screen stays as it is.
            ImageStorageUtils.thumbnailBitmap = Bitmap.createBitmap(MainFragment.finalLayout.getDrawingCache());
            StickerEditorFragment stickerEditorFragment = new StickerEditorFragment();
            // The depth before commit becomes the entry's name. For example, three entries give
            // the name "3".
            int stackNum = owner.getFragmentManager().getBackStackEntryCount();
            FragmentTransaction fragmentTransaction = owner.getFragmentManager().beginTransaction();
            // replace drops the fragment currently in Container, and the back stack entry lets
            // Back bring it back.
            fragmentTransaction.replace(R.id.Container, stickerEditorFragment);
            fragmentTransaction.addToBackStack("" + stackNum);
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens while the ad is on screen; navigation waits for adHidden or adNotDisplayed.
     */
    @Override
    public void adDisplayed(Ad ad) {
    }

    /**
     * A click does not navigate either; the editor still opens only once the ad is hidden.
     */
    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        try {
            // Same steps as adHidden; keep both, and ResultAdListener, in step when one changes.
            ImageStorageUtils.thumbnailBitmap = Bitmap.createBitmap(MainFragment.finalLayout.getDrawingCache());
            StickerEditorFragment stickerEditorFragment = new StickerEditorFragment();
            int stackNum = owner.getFragmentManager().getBackStackEntryCount();
            FragmentTransaction fragmentTransaction = owner.getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.Container, stickerEditorFragment);
            fragmentTransaction.addToBackStack("" + stackNum);
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
