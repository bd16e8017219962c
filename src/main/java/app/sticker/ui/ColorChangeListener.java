package app.sticker.ui;

import e.g.a.f_2;

/**
 * Each color change recolors the preview text at once, without waiting for a confirm.
 */
public class ColorChangeListener implements f_2 {

    public ColorChangeListener(StickerEditorFragment owner) {
    }

    @Override
    public void a(int color) {
        StickerEditorFragment.textBubble.setTextColor(color);
    }
}
