// Stand-in: QuadFlask colorpicker's positive-button listener of ColorPickerDialogBuilder under its obfuscated name (library not served): hands the picked colour to the ColorPickerClickListener.
package e.g.a.a;

import android.content.DialogInterface;

public class b_2 implements DialogInterface.OnClickListener {
    public final c_2 a;
    public final a_2 b;

    public b_2(c_2 builder, a_2 listener) {
        this.a = builder;
        this.b = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        b.a(dialog, a.c_4.getSelectedColor(), a.c_4.getAllColors());
    }
}
