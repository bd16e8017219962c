/*
 * Dialog button handler that ignores the click; the fragment passed in is not stored.
 */
package app.sticker.ui;

import android.content.DialogInterface;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    public NoOpDialogClickListener(StickerEditorFragment owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
