// Stand-in: QuadFlask colorpicker's builder.ColorPickerDialogBuilder under its obfuscated name (library not served): an AlertDialog holding the colour view and, if asked, a hex edit field.
package e.g.a.a;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import e.g.a.e_2;

public class c_2 {
    // the AlertDialog.Builder; it takes the title and the buttons
    public AlertDialog.Builder a;
    // the colour view
    public e_2 c_4;
    // showColorEdit
    public boolean j;
    private final Context context;
    private final LinearLayout pickerContainer;

    public c_2(Context context) {
        this.context = context;
        a = new AlertDialog.Builder(context);
        pickerContainer = new LinearLayout(context);
        pickerContainer.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        pickerContainer.setPadding(padding, padding, padding, 0);
        c_4 = new e_2(context);
        pickerContainer.addView(c_4, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    // initialColor
    public c_2 a(int color) {
        c_4.setInitialColor(color);
        return this;
    }

    // wheelType: the swatch grid is the same for every type
    public c_2 a(e_2.a_2 wheelType) {
        return this;
    }

    // build: the dialog of the builder's params, holding the colour view
    public AlertDialog a() {
        if (j) {
            EditText colorEdit = new EditText(context);
            colorEdit.setSingleLine();
            pickerContainer.addView(colorEdit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            c_4.setColorEdit(colorEdit);
        }
        AlertDialog dialog = a.create();
        dialog.setView(pickerContainer);
        return dialog;
    }
}
