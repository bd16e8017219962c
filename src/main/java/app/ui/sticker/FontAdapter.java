/*
 * Fills a RecyclerView with one sample line per font, each drawn in that font's typeface loaded
 * from app assets. The list and the context are kept in static fields so that FontSelectListener,
 * attached to every row's label, can read them back on a tap. The row position passes between the
 * two as the label's tag.
 */
package app.ui.sticker;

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
    * Static, so each new FontAdapter replaces the list and context seen by every existing row and
    * listener.
    */
   public static ArrayList<FontItem> fonts;
   public static Context context;
   
   public FontAdapter(ArrayList<FontItem> fontList, Context appContext) {
      fonts = fontList;
      context = appContext;
   }

   @Override
   public int getItemCount() {
      return fonts.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      FontViewHolder viewHolder = (FontViewHolder)holder;
      // Position is stored as text, for example "3", which FontSelectListener parses back to pick
      // the same font.
      viewHolder.label.setTag("" + position);
      Typeface typeface = Typeface.createFromAsset(context.getAssets(), fonts.get(position).fontPath);
      viewHolder.label.setTypeface(typeface);
      viewHolder.label.setText("Abcd");
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new FontViewHolder(ActivityLauncher.inflate(parent, R.layout.xpro_font_adapter, parent, false));
   }

   public static class FontViewHolder extends RecyclerView.ViewHolder {
      public TextView label;

      public FontViewHolder(View view) {
         super(view);
         this.label = (TextView)view.findViewById(R.id.txtfonts);
         this.label.setOnClickListener(new FontSelectListener(this));
      }
   }
}
