/*
 * Starts the owning fragment's image-save task once an ad is hidden or fails to display, so saving
 * goes ahead either way; clicks and displays do nothing.
 */
package app.sticker.ui;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class AdDisplayCallback implements AdDisplayListener {
    public final StickerEditorFragment owner;

    public AdDisplayCallback(StickerEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void adHidden(Ad ad) {
        owner.new SaveImageTask().execute();
    }

    @Override
    public void adClicked(Ad ad) {

    }

    @Override
    public void adDisplayed(Ad ad) {

    }

    @Override
    public void adNotDisplayed(Ad ad) {
        // Same save path as adHidden, so an ad that never shows does not hold up saving.
        owner.new SaveImageTask().execute();
    }

}
