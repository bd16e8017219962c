/*
 * The same font preview list as FontAdapter, but with its own static fonts and context and with
 * rows wired to FontApplyListener, which sets the typeface of EditorFragment's textBubble. Because
 * these statics are separate from FontAdapter's, the two lists do not overwrite each other, but a
 * new FontListAdapter replaces both fields for every existing row and listener.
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

public class FontListAdapter extends RecyclerView.Adapter {

    public static ArrayList<FontItem> fonts;
    public static Context context;

    public FontListAdapter(ArrayList<FontItem> fonts, Context context) {
        this.fonts = fonts;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.xpro_font_adapter, parent, false);

        return new FontListHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        FontListHolder holder = (FontListHolder) h;
        // Position as text, read by FontApplyListener to index fonts.
        holder.label.setTag(position + "");
        // The typeface is loaded again on each bind; a missing asset throws out of
        // onBindViewHolder.
        Typeface tf = Typeface.createFromAsset(context.getAssets(),
                fonts.get(position).fontPath);
        holder.label.setTypeface(tf);
        holder.label.setText("Abcd");
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public static class FontListHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public FontListHolder(View v) {
            super(v);
            label = (TextView) v.findViewById(R.id.txtfonts);

            label.setOnClickListener(new FontApplyListener(this));
        }

    }

}
