/*
 * Shows a list of color strings as solid swatches in a RecyclerView, each parsed with
 * Integer.parseInt, so every entry must be a decimal int color value, possibly negative because
 * the alpha byte sets the sign bit. Each holder's image gets a ColorClickListener bound to this
 * adapter, and the row position is stored as a text tag on the image so the listener can look the
 * color up later.
 */
package app.pip.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.draronor.babyboykidsphotosuit.vq1.R;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter {

    /**
     * Read directly by ColorClickListener through its adapter reference; positions index into this
     * list.
     */
    public ArrayList<String> colors;



    /**
     * The Context argument is not kept.
     */
    public ColorAdapter(ArrayList<String> colors, Context context) {
        this.colors = colors;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.square_color_card_row, parent, false);

        return new ColorHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        ColorHolder holder = (ColorHolder) h;
        // The position is stored as text so ColorClickListener can parse it back; it must stay a
        // plain integer string.
        holder.image.setTag(position + "");

        holder.image.setBackgroundColor(Integer.parseInt(colors.get(position)));
            }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public class ColorHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ColorHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.imgPIPFramePreview);
            image.setOnClickListener(new ColorClickListener(this,ColorAdapter.this));
        }

    }



}
