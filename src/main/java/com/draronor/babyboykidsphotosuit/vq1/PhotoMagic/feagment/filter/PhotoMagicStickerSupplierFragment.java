/*
 * Shows a list of sticker or ABC categories that can be downloaded, in a RecyclerView whose pieces
 * are held in static fields. onCreateView looks up the views and creates the database adapter,
 * preferences and context. loadSupplierList then reads categories for the current
 * StickerEditorFragment mode and installs a new StickerAdapter. While binding, the adapter reads
 * the static serverConfig, so loadSupplierList must run after onCreateView and before
 * onDestroyView clears the view fields. Each row shows its banner from external storage if it was
 * downloaded, or else loads it from the server with Picasso, and hands taps to listener classes.
 */
package com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.feagment.filter;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.fragment.app.Fragment;

import com.draronor.babyboykidsphotosuit.vq1.R;

import app.database.DatabaseAdapter;
import app.editor.sticker.StickerDirectDownloadListener;
import app.editor.sticker.StickerDownloadClickListener;
import app.editor.sticker.StickerEditorFragment;
import app.model.StickerCategory;
import app.util.AppPreferences;
import app.util.ImageStorageUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class PhotoMagicStickerSupplierFragment extends Fragment {

    /**
     * These static fields are shared by loadSupplierList and the adapter and hold whatever the
     * latest onCreateView set. onDestroyView nulls the view, adapter and context fields, but
     * dataManager, serverConfig and stickers stay set.
     */
    public static DatabaseAdapter dataManager;
    public static LinearLayoutManager layoutManager;
    public static StickerAdapter adapter;
    public static RecyclerView recyclerView;
    public static ArrayList<StickerCategory> stickers;
    public static AppPreferences serverConfig;
    public static RelativeLayout supplierLayout;
    public static FrameLayout backgroundLayout;
    public static Context appContext;

    /**
     * The two branches differ only in the category source: mode "Sticker" reads
     * getStickerCategories, and any other mode reads getAbcCategories. Each call replaces the
     * layout manager, list and adapter. currentMode must be non-null because equals is called on
     * it.
     */
    public static void loadSupplierList() {
        if (StickerEditorFragment.currentMode.equals("Sticker")) {
            layoutManager = new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Categories are added to a new ArrayList, so later changes to this list don't touch
            // the database adapter's list.
            stickers = new ArrayList<>();
            stickers.addAll(dataManager.getStickerCategories());
            adapter = new StickerAdapter(stickers, appContext);
            recyclerView.setAdapter(adapter);
        } else {
            layoutManager = new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            stickers = new ArrayList<>();
            stickers.addAll(dataManager.getAbcCategories());
            adapter = new StickerAdapter(stickers, appContext);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photomegic_fragment_sticker_supplier, container, false);
        // If any lookup fails, the trace is printed and the view is still returned, so some static
        // fields may still be null or left from an earlier view.
        try {
            getActivity().setTitle("Sticker Supplier");
            ((TextView) view.findViewById(R.id.txtHeaderName)).setText("Sticker Supplier");

            recyclerView = (RecyclerView) view.findViewById(R.id.background_category_recycler);
            supplierLayout = (RelativeLayout) view.findViewById(R.id.RL_SupplierMainFragment);
            backgroundLayout = (FrameLayout) view.findViewById(R.id.BackGroundFragment);
            view.findViewById(R.id.LL_Done).setVisibility(View.GONE);

            dataManager = new DatabaseAdapter(getActivity());
            serverConfig = new AppPreferences(getActivity());

            // Assigns the static field through the instance; the activity itself serves as the
            // context that loadSupplierList and Picasso use.
            this.appContext = getActivity();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    /**
     * The fields that hold views or the activity are let go with the view, so they keep no
     * destroyed screen alive; onCreateView sets them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView = null;
        supplierLayout = null;
        backgroundLayout = null;
        layoutManager = null;
        adapter = null;
        appContext = null;
    }

    /**
     * Static nested class, so it has no fragment instance; it reaches server settings through the
     * outer static serverConfig.
     */
    public static class StickerAdapter extends RecyclerView.Adapter {

        public ArrayList<StickerCategory> stickers;
        public Context context;


        public class StickerViewHolder extends RecyclerView.ViewHolder  {
            public ImageView thumbnail;
            public ImageView downloadIcon;
            public TextView titleText;
            public RelativeLayout moreLayout;
            public TextView moreText;
            public TextView freeLabel;

            public StickerViewHolder(View view) {
                super(view);
                thumbnail = (ImageView) view.findViewById(R.id.country_photo);
                downloadIcon = (ImageView) view.findViewById(R.id.download_icon);
                titleText = (TextView) view.findViewById(R.id.txtThemeName);
                moreLayout = (RelativeLayout) view.findViewById(R.id.RL_TextMore);
                freeLabel = (TextView) view.findViewById(R.id.free);
                moreText = (TextView) view.findViewById(R.id.txtSimilarThemeMore);
            }
        }

        /**
         * Keeps the list as given; getItemCount reads its size on every call.
         */
        public StickerAdapter(ArrayList<StickerCategory> stickers, Context context) {
            this.stickers = stickers;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.xpro_supplier_list, parent, false);
            return new StickerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates StickerViewHolder.
            StickerViewHolder viewHolder = (StickerViewHolder) holder;
            try {
                String mCategory = stickers.get(position).categoryName;

                // The category name is stored as a tag on both tappable views; the "" + prefix
                // turns a null name into the text "null".
                viewHolder.thumbnail.setTag("" + stickers.get(position).categoryName);
                viewHolder.moreLayout.setTag("" + stickers.get(position).categoryName);
                viewHolder.titleText.setText("" + mCategory);
                // Holders are recycled, so the icon and the labels are reset on every bind.
                // Otherwise a row bound after a downloaded one would keep the icon hidden and read
                // Done / Downloaded.
                viewHolder.downloadIcon.setVisibility(View.VISIBLE);
                viewHolder.freeLabel.setText("Free");
                viewHolder.moreText.setText("Tap to download");

                // Sticker mode looks for the banner under the category folder. Any other mode
                // looks under "abc/" + category, which matches the ABC list that loadSupplierList
                // loads in that mode.
                if (StickerEditorFragment.currentMode.equals("Sticker")) {


                    if (ImageStorageUtils.stickerExistsInStorage(mCategory, "banner.jpg")) {

                        viewHolder.downloadIcon.setVisibility(View.GONE);
                        viewHolder.freeLabel.setText("Done");
                        viewHolder.moreText.setText("Downloaded");

                        // Local path is external storage root + stickersDir + category +
                        // "/banner.jpg", the same file that stickerExistsInStorage was asked
                        // about.
                        String storageDir = Environment.getExternalStorageDirectory().toString();
                        Uri bannerUri = Uri.fromFile(new File(storageDir + ImageStorageUtils.stickersDir + mCategory + "/banner.jpg"));
                        viewHolder.thumbnail.setImageURI(bannerUri);
                    } else {
                        // Remote path is base URL + "Stickers/" + name + "/banner.jpg". Only
                        // spaces are escaped, so "Baby Toys" becomes
                        // "Stickers/Baby%20Toys/banner.jpg".
                        Picasso.with(context)
                                .load(serverConfig.getBaseUrl() + "Stickers/" + mCategory.replaceAll(" ", "%20") + "/banner.jpg")
                                .into(viewHolder.thumbnail, null);
                        Log.e("prSticks","SticksPrs"+serverConfig.getBaseUrl() + "Stickers/" + mCategory.replaceAll(" ", "%20") + "/banner.jpg");
                    }
                } else {
                    if (ImageStorageUtils.stickerExistsInStorage("abc/" + mCategory, "banner.jpg")) {

                        viewHolder.downloadIcon.setVisibility(View.GONE);
                        viewHolder.freeLabel.setText("Done");
                        viewHolder.moreText.setText("Downloaded");

                        String storageDir = Environment.getExternalStorageDirectory().toString();
                        Uri bannerUri = Uri.fromFile(new File(storageDir + ImageStorageUtils.stickersDir + "abc/" + mCategory + "/banner.jpg"));
                        viewHolder.thumbnail.setImageURI(bannerUri);
                    } else {
                        // The remote folder is "ABC/" while the local check uses "abc/".
                        Picasso.with(context)
                                .load(serverConfig.getBaseUrl() + "ABC/" + mCategory.replaceAll(" ", "%20") + "/banner.jpg")
                                .into(viewHolder.thumbnail, null);

                    }
                }
                // Listeners get the adapter, holder and the position at bind time, so they can
                // reach the list item behind the tapped row.
                viewHolder.thumbnail.setOnClickListener(new StickerDownloadClickListener(this, viewHolder, position));

                viewHolder.moreLayout.setOnClickListener(new StickerDirectDownloadListener(this, viewHolder, position));

            } catch (Exception ex) {
                // A failure, such as a null mode or serverConfig, leaves the row only partly bound
                // without stopping the list.
                ex.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }

    }
}
