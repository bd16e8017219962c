package app.editor.sticker;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * A new SaveImageTask runs whether the ad is hidden or never shown. Display and click events do
 * nothing.
 */
public class AdDisplayHandler implements AdDisplayListener {
    public final StickerEditorFragment owner;

    public AdDisplayHandler(StickerEditorFragment stickerEditorFragment) {
        this.owner = stickerEditorFragment;
    }

    @Override
    public void adDisplayed(Ad ad) {
    }

    @Override
    public void adHidden(Ad ad) {
        this.owner.new SaveImageTask().execute();
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        this.owner.new SaveImageTask().execute();
    }

    @Override
    public void adClicked(Ad ad) {
    }
}
