/*
 * Lists font assets in a RecyclerView, each row showing the sample text "Abcd" in its own
 * typeface. The font list and context sit in static fields so FontClickListener can reach them,
 * finding the tapped row through the view tag. Each new adapter replaces both statics, for holders
 * created earlier as well.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draronor.babyboykidsphotosuit.vq1.R;

import app.model.FontItem;
import app.util.ActivityLauncher;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter {
    /**
     * Static and overwritten by every constructor call; FontClickListener reads this list and the
     * context below by index.
     */
    public static ArrayList<FontItem> fonts;
    public static Context context;

    public FontAdapter(ArrayList<FontItem> cellFonts, Context context) {
        fonts = cellFonts;
        FontAdapter.context = context;
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FontViewHolder holder = (FontViewHolder) viewHolder;

        // Stores the position as text, e.g. "3", which FontClickListener parses back to index
        // fonts.
        holder.textView.setTag("" + position);
        // The typeface is loaded from assets on every bind; a fontPath that names no asset makes
        // this throw, and this method does not catch it.
        Typeface type = Typeface.createFromAsset(context.getAssets(), fonts.get(position).fontPath);
        holder.textView.setTypeface(type);
        holder.textView.setText("Abcd");

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = ActivityLauncher.inflate(viewGroup, R.layout.xpro_font_adapter, viewGroup, false);
        return new FontViewHolder(view);
    }

    public static class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public FontViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.txtfonts);
            // Built once per holder; the listener finds its row through the tag set at bind time,
            // so it follows the holder when it is recycled.
            this.textView.setOnClickListener(new FontClickListener(this));
        }
    }

}
