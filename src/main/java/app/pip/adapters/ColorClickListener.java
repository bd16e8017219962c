/*
 * Applies the clicked swatch's color as the background of EditorFragment's static blurImage view,
 * taking the color from the adapter's list at the position stored in the clicked view's tag.
 */
package app.pip.adapters;

import android.util.Log;
import android.view.View;

import app.editor.main.EditorFragment;

public class ColorClickListener implements View.OnClickListener{
    public final ColorAdapter.ColorHolder holder;
    private final ColorAdapter adapter;

    public ColorClickListener(ColorAdapter.ColorHolder holder, ColorAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        try
        {
            // The position comes from the tag set in ColorAdapter.onBindViewHolder, not from the
            // holder, so it reflects the latest bind.
            int pos=Integer.parseInt(view.getTag().toString());

            // Drawable and bitmap are cleared so only the background color shows; any parse or
            // index error is caught and printed below.
            EditorFragment.blurImage.setImageDrawable(null);
            EditorFragment.blurImage.setImageBitmap(null);
            EditorFragment.blurImage.setBackgroundResource(android.R.color.transparent);
            EditorFragment.blurImage.setBackgroundColor(Integer.parseInt(adapter.colors.get(pos)));
            Log.e("Color Code :"," "+Integer.parseInt(adapter.colors.get(pos)));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


    }
}
