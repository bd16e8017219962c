/*
 * Applies the color confirmed in the picker dialog to the shared text bubble. It then walks the
 * dialog's color array, skips null entries and builds a text listing each color as uppercase hex.
 */
package app.editor.sticker;

import android.content.DialogInterface;

public class ColorPickedListener implements com.flask.colorpicker.builder.ColorPickerClickListener {

    public ColorPickedListener(StickerEditorFragment owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int color, Integer[] allColors) {
        StickerEditorFragment.textBubble.setTextColor(color);
        if (allColors != null) {
            StringBuilder sbString = null;
            for (Integer integer : allColors) {
                if (integer == null) {
                    continue;
                }
                // The builder is created on the first non-null color, so an array of only nulls
                // leaves it null.
                if (sbString == null) {
                    sbString = new StringBuilder("Color List:");
                }
                // For example, 0xFF00FF00 is -16711936, and toHexString gives "ff00ff00", which
                // becomes "\r\n#FF00FF00".
                sbString.append(new StringBuilder("\r\n#").append(Integer.toHexString(integer).toUpperCase()).toString());
            }
        }
    }
}
