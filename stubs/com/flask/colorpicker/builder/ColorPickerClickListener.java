// Stand-in: QuadFlask colorpicker's builder.ColorPickerClickListener (library not served).
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    // the selected colour, and all colours with the selected one first
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
