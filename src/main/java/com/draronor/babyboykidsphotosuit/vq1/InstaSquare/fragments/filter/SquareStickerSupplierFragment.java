/*
 * Lists sticker or ABC categories from the local database for the square editor, showing each
 * category's banner from external storage once downloaded and from the server otherwise.
 * onCreateView inflates the layout and stores the recycler view, both layouts, the database
 * adapter, the preferences and the activity context in static fields. setupList, which
 * FragmentParentActivity calls when back leaves menu level 10, reads those fields to build a new
 * adapter, so the view must have been created first. FinalImageFragment.currentCategory picks the
 * category set in setupList and the folder and URL prefix in the adapter. Row taps go to listener
 * classes that receive the adapter, the holder and the position.
 */
package com.draronor.babyboykidsphotosuit.vq1.InstaSquare.fragments.filter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draronor.babyboykidsphotosuit.vq1.R;
import com.squareup.picasso.Picasso;

import app.editor.main.filter.FinalImageFragment;
import app.editor.main.filter.StickerDownloadClickListener;
import app.editor.main.filter.StickerFreeClickListener;
import app.database.DatabaseAdapter;
import app.util.AppPreferences;
import app.util.ImageStorageUtils;
import app.model.StickerCategory;

import java.io.File;
import java.util.ArrayList;

public class SquareStickerSupplierFragment extends Fragment {
    /**
     * Set to the hosting activity in onCreateView; setupList hands it to the layout manager and
     * the adapter, which uses it for Picasso.
     */
    public static Context context;
    /**
     * Static: each new onCreateView overwrites the view fields, so setupList fills the most
     * recently created fragment's views.
     */
    public static RecyclerView recyclerView;
    public static LinearLayoutManager layoutManager;
    public static SquareStickerAdapter adapter;
    /**
     * Replaced on each setupList call and shared by reference with the adapter.
     */
    public static ArrayList<StickerCategory> items;
    public static DatabaseAdapter dataProvider;

    public static AppPreferences urlHelper;

    /**
     * FragmentParentActivity passes backgroundLayout and mainLayout to animateOut when back leaves
     * level 10.
     */
    public static RelativeLayout mainLayout;
    public static FrameLayout backgroundLayout;

    // Fills the list with sticker or ABC categories, depending on the selected category.
    public static void setupList() {
        // A null currentCategory makes equals throw, and nothing in setupList catches it.
        if (FinalImageFragment.currentCategory.equals("Sticker")) {
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            items = new ArrayList<>();
            // addAll copies the query result into this fresh list, so the adapter never holds the
            // database adapter's own list.
            items.addAll(dataProvider.getStickerCategories());
            adapter = new SquareStickerAdapter(items, context);
            // A new adapter makes the RecyclerView discard its rows and bind again from the top.
            recyclerView.setAdapter(adapter);
        } else {
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            items = new ArrayList<>();
            items.addAll(dataProvider.getAbcCategories());
            adapter = new SquareStickerAdapter(items, context);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.square_fragment_sticker_supplier, viewGroup, false);
        // A failure here, such as a null activity at setTitle, is printed and the view still
        // returned, leaving the static fields after the failing step as they were.
        try {
            getActivity().setTitle("Sticker Supplier");
            ((TextView) view.findViewById(R.id.txtHeaderName)).setText("Sticker Supplier");
            recyclerView = (RecyclerView) view.findViewById(R.id.background_category_recycler);
            mainLayout = (RelativeLayout) view.findViewById(R.id.RL_SupplierMainFragment);
            backgroundLayout = (FrameLayout) view.findViewById(R.id.BackGroundFragment);
            ((LinearLayout) view.findViewById(R.id.LL_Done)).setVisibility(View.GONE);
            // setupList needs dataProvider and context, and the adapter needs urlHelper, so all
            // three must be set before the list is built.
            dataProvider = new DatabaseAdapter(getActivity());
            urlHelper = new AppPreferences(getActivity());
            context = getActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Static nested class: it keeps its own list and context and holds no fragment reference.
     */
    public static class SquareStickerAdapter extends RecyclerView.Adapter {
        public Context context;
        public ArrayList<StickerCategory> items;

        public class SquareStickerViewHolder extends RecyclerView.ViewHolder {
            public ImageView downloadIcon;
            public TextView statusText;
            public TextView detailText;
            public RelativeLayout moreLayout;
            public ImageView thumbnail;
            public TextView titleText;

            public SquareStickerViewHolder(View view) {
                super(view);
                // The banner image; it also carries the category name as its tag and takes the
                // download click.
                this.thumbnail = (ImageView) view.findViewById(R.id.country_photo);
                this.downloadIcon = (ImageView) view.findViewById(R.id.download_icon);
                this.titleText = (TextView) view.findViewById(R.id.txtThemeName);
                this.moreLayout = (RelativeLayout) view.findViewById(R.id.RL_TextMore);
                this.statusText = (TextView) view.findViewById(R.id.free);
                this.detailText = (TextView) view.findViewById(R.id.txtSimilarThemeMore);
            }
        }

        public SquareStickerAdapter(ArrayList<StickerCategory> arrayList, Context context) {
            this.items = arrayList;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // An empty list shows no rows.
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            // The cast holds because onCreateViewHolder creates only this holder type.
            SquareStickerViewHolder viewHolder = (SquareStickerViewHolder) holder;
            try {
                String name = this.items.get(i).categoryName;
                // Appending "" makes a null name the text "null" instead of failing.
                viewHolder.thumbnail.setTag(items.get(i).categoryName + "");
                viewHolder.moreLayout.setTag(items.get(i).categoryName + "");
                viewHolder.titleText.setText(name + "");
                // Rows are recycled, so the icon and the texts are reset on each bind and only the
                // downloaded branches hide the icon and mark the row Done.
                viewHolder.downloadIcon.setVisibility(View.VISIBLE);
                viewHolder.statusText.setText("Free");
                viewHolder.detailText.setText("Tap to download");
                // A downloaded banner is shown from storage, otherwise it is loaded from the server.
                if (FinalImageFragment.currentCategory.equals("Sticker")) {
                    // Looks for name/banner.jpg in the stickers folder; the ABC branch below uses
                    // abc/name.
                    if (ImageStorageUtils.stickerExistsInStorage(name, "banner.jpg")) {
                        viewHolder.downloadIcon.setVisibility(View.GONE);
                        viewHolder.statusText.setText("Done");
                        viewHolder.detailText.setText("Downloaded");
                        String path = Environment.getExternalStorageDirectory().toString();
                        // No separator is added between the storage root, stickersDir and name, so
                        // stickersDir must supply them; category Kids gives
                        // <root><stickersDir>Kids/banner.jpg.
                        File file = new File(path + ImageStorageUtils.stickersDir + name + "/banner.jpg");
                        Uri imageUri = Uri.fromFile(file);
                        // A banner still loading for the row's earlier category would land over this one.
                        Picasso.with(context).cancelRequest(viewHolder.thumbnail);
                        viewHolder.thumbnail.setImageURI(imageUri);
                    } else {
                        // Only spaces are escaped: "Baby Toys" gives
                        // <base>Stickers/Baby%20Toys/banner.jpg; the null callback means load
                        // results are not reported.
                        Picasso.with(context).load(SquareStickerSupplierFragment.urlHelper.getBaseUrl() + "Stickers/" + name.replaceAll(" ", "%20") + "/banner.jpg").into(viewHolder.thumbnail, null);
                        // Logs the same URL at error level under the tag prSticks on each bind of
                        // a sticker row that is not downloaded.
                        Log.e("prSticks", "SticksPrs" + SquareStickerSupplierFragment.urlHelper.getBaseUrl() + "Stickers/" + name.replaceAll(" ", "%20") + "/banner.jpg");
                    }
                } else if (ImageStorageUtils.stickerExistsInStorage("abc/" + name, "banner.jpg")) {
                    viewHolder.downloadIcon.setVisibility(View.GONE);
                    viewHolder.statusText.setText("Done");
                    viewHolder.detailText.setText("Downloaded");
                    String path = Environment.getExternalStorageDirectory().toString();
                    File file = new File(path + ImageStorageUtils.stickersDir + "abc/" + name + "/banner.jpg");
                    Uri imageUri = Uri.fromFile(file);
                    // As in the sticker branch, any pending load for this ImageView is dropped
                    // before the stored file is shown.
                    Picasso.with(context).cancelRequest(viewHolder.thumbnail);
                    viewHolder.thumbnail.setImageURI(imageUri);
                } else {
                    // Picasso's into replaces an earlier request on the same ImageView, so this
                    // branch needs no cancelRequest.
                    Picasso.with(context).load(SquareStickerSupplierFragment.urlHelper.getBaseUrl() + "ABC/" + name.replaceAll(" ", "%20") + "/banner.jpg").into(viewHolder.thumbnail, null);
                }
                // The position i is captured at bind time and passed with the adapter and holder.
                viewHolder.thumbnail.setOnClickListener(new StickerDownloadClickListener(this, viewHolder, i));
                viewHolder.moreLayout.setOnClickListener(new StickerFreeClickListener(this, viewHolder, i));
            } catch (Exception e) {
                // A failure leaves the row partly bound, possibly still with listeners from its
                // earlier bind, since they are set last.
                e.printStackTrace();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Uses the same xpro_supplier_list row layout as the CreativeLab supplier list;
            // viewType i is ignored, so every row gets this holder.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xpro_supplier_list, viewGroup, false);
            return new SquareStickerViewHolder(view);
        }
    }
}
