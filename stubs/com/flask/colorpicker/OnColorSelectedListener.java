// Stand-in: QuadFlask colorpicker's OnColorSelectedListener (library not served): told the colour a touch on the picker ends on.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
