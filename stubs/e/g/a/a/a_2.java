// Stand-in: QuadFlask colorpicker's builder.ColorPickerClickListener under its obfuscated name (library not served).
package e.g.a.a;

import android.content.DialogInterface;

public interface a_2 {
    // onClick(dialog, selected colour, all colours with the selected one first)
    void a(DialogInterface dialog, int color, Integer[] allColors);
}
