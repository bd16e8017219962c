/*
 * Applies the tapped row's font to StickerEditorFragment.textBubble, using FontAdapter's static
 * font list and context.
 */
package app.ui.adapters;

import android.graphics.Typeface;
import android.view.View;

import app.sticker.ui.StickerEditorFragment;

public class FontClickListener implements View.OnClickListener {

    public FontClickListener(FontAdapter.FontViewHolder viewHolder) {
    }

    @Override
    public void onClick(View v) {
        // The tag "3" written by FontAdapter gives font index 3.
        int pos = Integer.parseInt(v.getTag().toString());
        try {
            Typeface typeface = Typeface.createFromAsset(FontAdapter.context.getAssets(), FontAdapter.fonts.get(pos).fontPath);
            StickerEditorFragment.textBubble.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
