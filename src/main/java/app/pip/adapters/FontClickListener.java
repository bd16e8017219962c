/*
 * Applies the clicked font from FontAdapter's static fonts to FinalImageFragment's textBubble,
 * using the position stored in the label's tag.
 */
package app.pip.adapters;

import android.graphics.Typeface;
import android.view.View;

import app.editor.main.filter.FinalImageFragment;

public class FontClickListener implements View.OnClickListener {

    public FontClickListener(FontAdapter.FontHolder holder) {

    }

    @Override
    public void onClick(View view) {

        // Outside the try, so a null tag or non-integer text is not caught here.
        int pos=Integer.parseInt(view.getTag().toString());
        try
        {
            Typeface tf = Typeface
                    .createFromAsset(FontAdapter.context.getAssets(),
                            FontAdapter.fonts.get(pos).fontPath);
            FinalImageFragment.textBubble.setTypeface(tf);


        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


}
