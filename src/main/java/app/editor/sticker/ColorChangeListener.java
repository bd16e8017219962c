package app.editor.sticker;

/**
 * Recolors the text bubble on each change. The fragment argument is not kept.
 */
public class ColorChangeListener implements e.g.a.f_2 {

    public ColorChangeListener(StickerEditorFragment owner) {
    }

    @Override
    public void a(int selectedColor) {
        StickerEditorFragment.textBubble.setTextColor(selectedColor);
    }
}
