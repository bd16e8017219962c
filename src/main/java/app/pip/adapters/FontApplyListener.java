/*
 * Applies the clicked font from FontListAdapter's static fonts, at the position in the label's
 * tag, to EditorFragment's textBubble.
 */
package app.pip.adapters;

import android.graphics.Typeface;
import android.view.View;

import app.editor.main.EditorFragment;

public class FontApplyListener implements View.OnClickListener {

    public FontApplyListener(FontListAdapter.FontListHolder holder) {

    }

    @Override
    public void onClick(View view) {

        // Parsed outside the try, so a missing or non-numeric tag throws out of onClick.
        int pos=Integer.parseInt(view.getTag().toString());
        try
        {
            Typeface tf = Typeface
                    .createFromAsset(FontListAdapter.context.getAssets(),
                            FontListAdapter.fonts.get(pos).fontPath);

            EditorFragment.textBubble.setTypeface(tf);


        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


}
