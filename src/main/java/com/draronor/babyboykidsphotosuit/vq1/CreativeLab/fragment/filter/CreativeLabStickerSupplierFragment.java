/*
 * Lists sticker or ABC categories from the local database in a vertical RecyclerView, showing each
 * category's banner from external storage once it is downloaded and from the server otherwise.
 * onCreateView inflates the layout and fills the static fields (recycler view, both layouts,
 * preferences, database adapter), and setupList reads them to build a fresh adapter, so it has to
 * run after the view exists. StickerEditorFragment.mode picks the category set in setupList and
 * also the storage folder and URL prefix in the adapter, so rows match their list only while that
 * mode stays the same between the two. Row taps go to listener classes that receive the adapter,
 * the row holder and the position.
 */
package com.draronor.babyboykidsphotosuit.vq1.CreativeLab.fragment.filter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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

import app.sticker.ui.StickerEditorFragment;
import app.sticker.ui.StickerDownloadClickListener;
import app.sticker.ui.StickerMoreClickListener;
import app.database.DatabaseAdapter;
import app.util.AppPreferences;
import app.util.ImageStorageUtils;
import app.model.StickerCategory;

import java.io.File;
import java.util.ArrayList;

public class CreativeLabStickerSupplierFragment extends Fragment {
    public static Context context;
    /**
     * Static, so setupList can run without a fragment instance; each new onCreateView overwrites
     * these view fields, and setupList fills the most recently created view.
     */
    public static RecyclerView recyclerView;
    public static LinearLayoutManager layoutManager;
    public static CreativeLabStickerAdapter adapter;
    /**
     * Replaced by a new list on each setupList call; the adapter stores this same list reference
     * as its items.
     */
    public static ArrayList<StickerCategory> items;
    public static DatabaseAdapter dataProvider;

    /**
     * Supplies the base URL that the adapter puts in front of the Stickers/ and ABC/ banner paths.
     */
    public static AppPreferences urlHelper;

    public static RelativeLayout mainLayout;
    public static FrameLayout backgroundLayout;

    // Fills the list with sticker or ABC categories, depending on the selected category.
    public static void setupList() {
        // equals is called on StickerEditorFragment.mode, so a null category throws here, outside any try.
        // Any value other than "Sticker" selects the ABC list.
        if (StickerEditorFragment.mode.equals("Sticker")) {
            // Both branches rebuild the layout manager, animator and adapter from scratch; only
            // the database query differs.
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            items = new ArrayList<>();
            // addAll copies the query result into this fresh list, so the adapter never holds the
            // list the database adapter returned.
            items.addAll(dataProvider.getStickerCategories());
            adapter = new CreativeLabStickerAdapter(items, context);
            // Setting a new adapter makes the RecyclerView drop its current rows and bind again
            // from the top.
            recyclerView.setAdapter(adapter);
        } else {
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            items = new ArrayList<>();
            items.addAll(dataProvider.getAbcCategories());
            adapter = new CreativeLabStickerAdapter(items, context);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment container adds the returned view itself.
        View view = layoutInflater.inflate(R.layout.xpro_fragment_sticker_supplier, viewGroup, false);
        // Any failure here, such as a null activity at setTitle, is printed and the partly set-up
        // view is still returned, leaving the later static fields as they were.
        try {
            getActivity().setTitle("Sticker Supplier");
            urlHelper = new AppPreferences(getActivity());
            // Written through this, but the field is static and shared by every instance.
            this.recyclerView = (RecyclerView) view.findViewById(R.id.background_category_recycler);
            mainLayout = (RelativeLayout) view.findViewById(R.id.RL_SupplierMainFragment);
            backgroundLayout = (FrameLayout) view.findViewById(R.id.BackGroundFragment);
            ((TextView) view.findViewById(R.id.txtHeaderName)).setText("Sticker Supplier");
            ((LinearLayout) view.findViewById(R.id.LL_Done)).setVisibility(View.GONE);
            // setupList queries this adapter, so it must be set before setupList is called.
            dataProvider = new DatabaseAdapter(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Static nested adapter, so it holds no fragment reference, only its own list and context.
     */
    public static class CreativeLabStickerAdapter extends RecyclerView.Adapter {
        public Context context;
        public ArrayList<StickerCategory> items;

        public class CreativeLabStickerViewHolder extends RecyclerView.ViewHolder {
            public ImageView downloadIcon;
            public TextView statusText;
            public TextView detailText;
            public RelativeLayout moreLayout;
            public ImageView thumbnail;
            public TextView titleText;

            public CreativeLabStickerViewHolder(View view) {
                super(view);
                // The banner image; it also carries the category name as its tag and receives the
                // download click listener.
                this.thumbnail = (ImageView) view.findViewById(R.id.country_photo);
                this.downloadIcon = (ImageView) view.findViewById(R.id.download_icon);
                this.titleText = (TextView) view.findViewById(R.id.txtThemeName);
                this.moreLayout = (RelativeLayout) view.findViewById(R.id.RL_TextMore);
                this.statusText = (TextView) view.findViewById(R.id.free);
                this.detailText = (TextView) view.findViewById(R.id.txtSimilarThemeMore);
            }
        }

        public CreativeLabStickerAdapter(ArrayList<StickerCategory> arrayList, Context context) {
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
            CreativeLabStickerViewHolder viewHolder = (CreativeLabStickerViewHolder) holder;
            try {
                String name = this.items.get(i).categoryName;
                // Appending "" turns a null name into the text "null" instead of failing.
                viewHolder.thumbnail.setTag(items.get(i).categoryName + "");
                viewHolder.moreLayout.setTag(items.get(i).categoryName + "");
                viewHolder.titleText.setText(name + "");
                // Rows are recycled, so the icon and the texts are reset on every bind and only the
                // downloaded branch hides the icon and marks the row Done.
                viewHolder.downloadIcon.setVisibility(View.VISIBLE);
                viewHolder.statusText.setText("Free");
                viewHolder.detailText.setText("Tap to download");
                // A downloaded banner is shown from storage, otherwise it is loaded from the server.
                if (StickerEditorFragment.mode.equals("Sticker")) {
                    // Looks for name/banner.jpg in the stickers folder; ABC categories are looked
                    // up under abc/name instead.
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
                        viewHolder.thumbnail.setImageURI(imageUri);
                    } else {
                        // Only spaces are escaped, so "Baby Toys" gives
                        // <base>Stickers/Baby%20Toys/banner.jpg and other characters go out as
                        // they are; the null callback means load results are not reported.
                        Picasso.with(context).load(CreativeLabStickerSupplierFragment.urlHelper.getBaseUrl() + "Stickers/" + name.replaceAll(" ", "%20") + "/banner.jpg").into(viewHolder.thumbnail, null);
                    }
                } else if (ImageStorageUtils.stickerExistsInStorage("abc/" + name, "banner.jpg")) {
                    viewHolder.downloadIcon.setVisibility(View.GONE);
                    viewHolder.statusText.setText("Done");
                    viewHolder.detailText.setText("Downloaded");
                    String path = Environment.getExternalStorageDirectory().toString();
                    File file = new File(path + ImageStorageUtils.stickersDir + "abc/" + name + "/banner.jpg");
                    Uri imageUri = Uri.fromFile(file);
                    viewHolder.thumbnail.setImageURI(imageUri);
                } else {
                    Picasso.with(context).load(CreativeLabStickerSupplierFragment.urlHelper.getBaseUrl() + "ABC/" + name.replaceAll(" ", "%20") + "/banner.jpg").into(viewHolder.thumbnail, null);
                }
                // The position i is captured at bind time and passed along with the adapter and
                // holder.
                viewHolder.thumbnail.setOnClickListener(new StickerDownloadClickListener(this, viewHolder, i));
                viewHolder.moreLayout.setOnClickListener(new StickerMoreClickListener(this, viewHolder, i));
            } catch (Exception e) {
                // A failure leaves the row partly bound, possibly still with listeners from an
                // earlier bind, since they are set last.
                e.printStackTrace();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // viewType i is ignored, so every row uses the same layout and holder type.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xpro_supplier_list, viewGroup, false);
            return new CreativeLabStickerViewHolder(view);
        }
    }
}
