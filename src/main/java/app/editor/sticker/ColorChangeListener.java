/*
 * Sets the shared static text bubble's text color to each color the picker reports as changed.
 */
package app.editor.sticker;

public class ColorChangeListener implements com.flask.colorpicker.OnColorChangedListener {

    public ColorChangeListener(StickerEditorFragment owner) {
    }

    @Override
    public void onColorChanged(int selectedColor) {
        StickerEditorFragment.textBubble.setTextColor(selectedColor);
    }
}
