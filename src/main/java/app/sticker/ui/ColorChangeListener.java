/*
 * Applies each color chosen live in the picker straight to the editor's shared text bubble; the
 * fragment argument is not stored.
 */
package app.sticker.ui;

import com.flask.colorpicker.OnColorChangedListener;

public class ColorChangeListener implements OnColorChangedListener {

    public ColorChangeListener(StickerEditorFragment owner) {
    }

    @Override
    public void onColorChanged(int color) {
        StickerEditorFragment.textBubble.setTextColor(color);
    }
}
