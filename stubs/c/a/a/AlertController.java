// Stub: AppCompat's AlertController.AlertParams under the name the code writes (AlertController.a_2); appcompat's own AlertController is package-private, so callers import this one. Read by c.a.a.l.a_2.
package c.a.a;

import android.content.DialogInterface;

public class AlertController {
    /** AlertParams */
    public static class a_2 {
        /** mTitle */
        public CharSequence f;
        /** mMessage */
        public CharSequence h;
        /** mPositiveButtonText */
        public CharSequence i;
        /** mPositiveButtonListener */
        public DialogInterface.OnClickListener k;
        /** mNegativeButtonText */
        public CharSequence l;
        /** mNegativeButtonListener */
        public DialogInterface.OnClickListener n;
    }
}
