/*
 * Shows a preview text "Abcd" in each font from the asset paths in fonts. Clicking a row's label
 * runs FontClickListener, which reads the same static fonts and context to set the typeface of
 * FinalImageFragment's textBubble. Because both fields are static, constructing another
 * FontAdapter replaces what every existing instance and listener sees.
 */
package app.pip.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draronor.babyboykidsphotosuit.vq1.R;

import app.model.FontItem;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter {

    public static ArrayList<FontItem> fonts;
    public static Context context;

    public FontAdapter(ArrayList<FontItem> fonts, Context context) {
        this.fonts = fonts;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.xpro_font_adapter, parent, false);

        return new FontHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        FontHolder holder = (FontHolder) h;
        // Position as text, parsed by FontClickListener to index fonts.
        holder.label.setTag(position + "");
        // A new Typeface is created from assets on every bind; a bad fontPath throws here, and
        // nothing in this method catches it.
        Typeface tf = Typeface.createFromAsset(context.getAssets(),
                fonts.get(position).fontPath);
        holder.label.setTypeface(tf);
        holder.label.setText("Abcd");
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public static class FontHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public FontHolder(View v) {
            super(v);
            label = (TextView) v.findViewById(R.id.txtfonts);

            label.setOnClickListener(new FontClickListener(this));
        }

    }

}
