// Stub: AndroidX AlertDialog (and its Builder as l.a_2) under the obfuscated names; hands on to androidx.appcompat.app.AlertDialog.
package c.a.a;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class l extends AlertDialog {
    public l(Context context) {
        super(context);
    }

    /** AlertDialog.Builder: the callers fill its params (field a) directly, then a() builds the dialog. */
    public static class a_2 {
        /** P, the AlertParams */
        public final AlertController.a_2 a = new AlertController.a_2();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** create */
        public l a() {
            l dialog = new l(context);
            if (a.f != null) {
                dialog.setTitle(a.f);
            }
            if (a.h != null) {
                dialog.setMessage(a.h);
            }
            if (a.i != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.i, a.k);
            }
            if (a.l != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.l, a.n);
            }
            return dialog;
        }
    }
}
