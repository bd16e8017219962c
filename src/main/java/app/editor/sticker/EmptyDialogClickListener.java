/*
 * Dialog click handler whose callback ignores the dialog and the pressed button, and does nothing.
 */
package app.editor.sticker;

import android.content.DialogInterface;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    public EmptyDialogClickListener(StickerEditorFragment stickerEditorFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
