/*
 * On confirming the color picker, sets the text bubble's color, then walks the picker's color
 * list.
 */
package app.sticker.ui;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

public class ColorPickListener implements ColorPickerClickListener {

    public ColorPickListener(StickerEditorFragment owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int color, Integer[] colors) {
        StickerEditorFragment.textBubble.setTextColor(color);
        if (colors != null) {
            String result = null;
            for (Integer c : colors) {
                if (c != null) {
                    // The header is added lazily, so a list whose entries are all null leaves
                    // result null.
                    if (result == null) {
                        result = "Color List:";
                    }
                    // Each entry becomes an uppercase hex line that keeps the alpha byte, e.g.
                    // 0xFFFF0000 gives "\r\n#FFFF0000".
                    result += "\r\n#" + Integer.toHexString(c).toUpperCase();
                }
            }
        }
    }
}
