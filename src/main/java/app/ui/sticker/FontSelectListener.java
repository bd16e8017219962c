/*
 * Click handler for a font row: it turns the label's tag back into a list index, loads that font
 * from assets through FontAdapter's static list and context, and applies it to the sticker
 * editor's text bubble.
 */
package app.ui.sticker;

import android.graphics.Typeface;
import android.view.View;

import app.editor.sticker.StickerEditorFragment;

public class FontSelectListener implements View.OnClickListener {

   public FontSelectListener(FontAdapter.FontViewHolder holder) {
   }

   @Override
   public void onClick(View view) {
      int position = Integer.parseInt(view.getTag().toString());

      try {
         Typeface typeface = Typeface.createFromAsset(FontAdapter.context.getAssets(), FontAdapter.fonts.get(position).fontPath);
         StickerEditorFragment.textBubble.setTypeface(typeface);
         if(StickerEditorFragment.clickCount % 7 == 0) {
            ;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
