/*
 * Shows the themes of the category saved in preferences as a two-column grid, with a banner ad
 * area and a download panel that slides in and out. The themes are read from the local database.
 * onCreateView must run before anything else: it creates prefs, repository and the two lists, and
 * bindViews and the adapter depend on them. For each cell, the adapter shows a local preview once
 * the theme's def.json is on storage, and a remote preview fetched with Picasso otherwise.
 * startDownload queues a theme archive with the system DownloadManager into a temp folder and
 * registers a receiver for download-complete broadcasts. headerText and appContext are static, so
 * they keep the values from the most recent onCreateView across all instances.
 */
package app.download.receiver;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draronor.babyboykidsphotosuit.vq1.R;

import app.ads.AdManager;
import app.database.DatabaseAdapter;
import app.download.ui.DownloadEvents;
import app.model.ThemeItem;
import app.network.NetworkUtils;
import app.util.AppPreferences;
import app.util.ImageStorageUtils;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class CreativeLabFragment extends Fragment implements View.OnClickListener {


    public ImageView closeButton;
    public TextView closeText;
    public TextView appNameText;
    /**
     * Static, so it keeps the header view of the last created fragment, not of this instance.
     */
    public static TextView headerText;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public RelativeLayout progressDialog;
    public ThemeAdapter adapter;
    /**
     * Static; each onCreateView sets it to the host activity, and the grid layout manager and the
     * ad views are built with it.
     */
    public static Context appContext;
    public AppPreferences prefs;
    public DatabaseAdapter repository;
    /**
     * Grid positions whose progress overlay is shown when bound; the list is only read here, and
     * getSelectedIds hands it out.
     */
    public ArrayList<Integer> selectedIds;
    /**
     * The same list object is passed to ThemeAdapter, so items added here are the adapter's items.
     */
    public ArrayList<ThemeItem> themes;
    public RelativeLayout adContainer;

    static {
        // Looks up the external storage root once when the class loads; the result is not kept
        Environment.getExternalStorageDirectory().toString();
    }

    public CreativeLabFragment() {
        // Required empty public constructor
    }

    /**
     * Static entry point that lets a class holding only a fragment reference run loadAd with the
     * same flag order.
     */
    public static void loadAdFor(CreativeLabFragment fragment, boolean facebookBanner, boolean banner,
                                 boolean startAppBanner) {
        fragment.loadAd(facebookBanner, banner, startAppBanner);
    }

    /**
     * Returns the live field rather than a copy, so changes made through it show on the next bind.
     */
    public static ArrayList<Integer> getSelectedIds(CreativeLabFragment fragment) {
        return fragment.selectedIds;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.creativelab_frame, container, false);
        // Set before the setup block, because the layout manager below and the ad creation read
        // it.
        appContext = getActivity();
        try {

            prefs = new AppPreferences(getActivity());
            repository = new DatabaseAdapter(getActivity());
            selectedIds = new ArrayList<>();
            themes = new ArrayList<>();
            // Must come after prefs is assigned, because bindViews sets the header text from
            // prefs.getTitle().
            bindViews(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Two columns; the adapter sizes each preview to half the screen width, which fills one
        // column.
        GridLayoutManager layoutManager = new GridLayoutManager(appContext, 2);
        recyclerView.setLayoutManager(layoutManager);
        // Fills the shared list once, from the database rows for the category saved in
        // preferences.
        themes.addAll(repository.getColorSplashByCategory(prefs.getCategory()));
        adapter = new ThemeAdapter(getActivity(), themes);
        recyclerView.setAdapter(adapter);


        // These lookups repeat the ones in bindViews for the same ids, so the fields are set to
        // the same views again.
        progressDialog = (RelativeLayout) view.findViewById(R.id.progress_dialog);
        LinearLayout mainAddArea = (LinearLayout) view.findViewById(R.id.LL_MainAddArea);
        closeButton = (ImageView) view.findViewById(R.id.imgClose);
        ImageView adplaceholder = (ImageView) view.findViewById(R.id.fl_adplaceholder1);
        ImageView imgView = (ImageView) view.findViewById(R.id.imageview);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar2);
        TextView addMessage = (TextView) view.findViewById(R.id.txtMessage);
        closeText = (TextView) view.findViewById(R.id.txtClose);
        appNameText = (TextView) view.findViewById(R.id.AppName);
        TextView addHeaderName = (TextView) view.findViewById(R.id.AddAppName);

        closeButton.setOnClickListener(this);
        progressDialog.setOnClickListener(this);

        adContainer = (RelativeLayout) view.findViewById(R.id.adView);

        // At start only the first ad kind is requested; with no network the ad area is set to GONE
        // and takes no space.
        if (NetworkUtils.isNetworkAvailable()) {
            loadAd(true, false, false);
        } else
            adContainer.setVisibility(View.GONE);

        return view;
    }

    /**
     * Adds one banner ad, or hides the ad area.
     */
    public final void loadAd(boolean facebookBanner, boolean banner, boolean startAppBanner) {
        // The flags are checked in order, so the first true one wins and one call adds at most one
        // view; all false adds nothing. Any exception during ad creation hides the whole
        // container.
        try {
            if (facebookBanner) {
                View adView = AdManager.createBannerAd(appContext, new BannerAdListener(this));
                adContainer.addView(adView);
            } else if (banner) {
                final View adView = AdManager.createBannerAd(appContext, new CreativeLabBannerListener(this));
                adContainer.addView(adView);

            } else if (startAppBanner) {
                View view = AdManager.createStartAppBanner(getActivity());
                adContainer.addView(view);
            }
        } catch (Exception e) {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Takes the ad views out of the container on destroy; any exception here is ignored.
            adContainer.removeAllViews();
        } catch (Exception ignored) {
        }
    }

    /**
     * Binds the grid, the header and the download panel views, and routes their clicks to onClick;
     * prefs must be set first.
     */
    public final void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.AppAddRecyclerView);
        headerText = (TextView) view.findViewById(R.id.txtHeaderName);
        headerText.setText(prefs.getTitle());

        progressDialog = (RelativeLayout) view.findViewById(R.id.progress_dialog);
        closeButton = (ImageView) view.findViewById(R.id.imgClose);
        TextView addMessage = (TextView) view.findViewById(R.id.txtMessage);
        closeText = (TextView) view.findViewById(R.id.txtClose);
        appNameText = (TextView) view.findViewById(R.id.AppName);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar2);

        closeButton.setOnClickListener(this);
        // All three views route to onClick, but only imgClose is acted on there.
        closeText.setOnClickListener(this);
        progressDialog.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the close icon is handled: it slides the download panel out. Clicks on txtClose or
        // on the panel itself match no case and do nothing.
        int id = view.getId();
        switch (id) {

            case R.id.imgClose:
                ImageStorageUtils.slideOutView(progressDialog, getActivity());
                break;
        }
    }

    // Grid adapter for the theme previews, one cell a theme
    public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {
        public CreativeLabFragment fragment = CreativeLabFragment.this;

        public ArrayList<ThemeItem> items;
        public Activity activity;
        public Context context;
        public DownloadManager downloadManager;
        /**
         * Registered on the activity in startDownload; it is built with this adapter.
         */
        public BroadcastReceiver onComplete = new DownloadCompleteReceiver(this);
        public DownloadManager.Request downloadRequest;
        /**
         * Id of the latest enqueued download; each startDownload call overwrites it.
         */
        public long downloadId;
        public String fileName;

        public boolean downloading = false;
        public Display display;
        /**
         * Display width in pixels, read once here; it sets every cell and icon size. For example,
         * a width of 1080 gives 540 by 540 previews.
         */
        public int screenWidth;

        public ThemeAdapter(Context context, ArrayList<ThemeItem> items) {
            this.context = context;
            this.items = items;
            // The context must be an Activity, because the cast throws ClassCastException
            // otherwise.
            this.activity = (Activity) context;
            display = activity.getWindowManager().getDefaultDisplay();
            display.getHeight();
            screenWidth = display.getWidth();
        }

        /**
         * Each position gets its own view type, so RecyclerView reuses a holder only for the same
         * position and never across themes.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            // One cell a theme: no slot follows the last one, which would find no theme to show.
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public ThemeAdapter.ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pip_home_sub_adapter_layout,
                    parent, false);
            // Replaces the constructor's context with the parent's; the Picasso calls in
            // onBindViewHolder use this one.
            context = parent.getContext();
            return new ThemeAdapter.ThemeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ThemeViewHolder holder, final int position) {

            try {
                // The branch order matters. Position 2 is checked first; no position equals the
                // list size, since the count has no trailing slot.
                if (position == 2) {
                    holder.cardView.setVisibility(View.VISIBLE);
                    holder.adContainer.setVisibility(View.GONE);


                    // A square half the screen wide, matching one of the two grid columns.
                    holder.imgThemePreview.setLayoutParams(new FrameLayout.LayoutParams(screenWidth / 2, screenWidth / 2));

                    try {
                        holder.lock.setVisibility(View.GONE);
                        holder.imageDownload.setVisibility(View.VISIBLE);
                        holder.cardView.setVisibility(View.VISIBLE);
                        String root = Environment.getExternalStorageDirectory().toString();
                        // A theme counts as installed when def.json is found in its folder:
                        // emptyPath, then colorSplashDir, then the category with spaces as %20,
                        // then the file name without .zip. For example, category "Baby Boy" and
                        // "suit1.zip" give Baby%20Boy/suit1.
                        String saveDir = ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + prefs.getCategory().replace(" ", "%20") + "/" + items.get(position).fileName.replaceAll(".zip", "");

                        if (ImageStorageUtils.fileExistsInStorage(saveDir, "def.json")) {
                            holder.imageDownload.setVisibility(View.GONE);
                            // An installed theme first uses the .webp preview inside its folder,
                            // such as suit1/suit1.webp. The fallback below looks for a .jpg under
                            // the item's folderName instead of the category.
                            File file = new File(root + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + prefs.getCategory().replace(" ", "%20") + "/" + items.get(position).fileName.replaceAll(".zip", "") + "/" + items.get(position).fileName.replaceAll(".zip", ".webp"));
                            Uri photoUri;
                            if (file.exists()) {
                                photoUri = Uri.fromFile(file);
                                holder.imgThemePreview.setImageURI(photoUri);
                            } else {
                                photoUri = Uri.fromFile(new File(root + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + items.get(position).folderName.replace(" ", "%20") + "/" + items.get(position).fileName.replaceAll(".zip", "") + "/" + items.get(position).fileName.replaceAll(".zip", ".jpg")));
                                holder.imgThemePreview.setImageURI(photoUri);
                            }
                        } else {
                            Log.e("PhotoLabs",prefs.getBaseUrl()+ImageStorageUtils.previewsDir  + items.get(position).fileName.replaceAll(".zip", ".jpg"));
                            // Not installed: Picasso fetches the .jpg preview from the base URL,
                            // then previewsDir, then the category with spaces removed, then the
                            // name, for example BabyBoy/suit1.jpg.
                            Picasso.with(context).load(prefs.getBaseUrl()+ImageStorageUtils.previewsDir +prefs.getCategory().replaceAll(" ", "")+ "/" + items.get(position).fileName.replaceAll(".zip", ".jpg")).into(holder.imgThemePreview);
                        }

                        // The overlay follows selectedIds at bind time, so a change to that list
                        // shows only after the cell is bound again.
                        if (getSelectedIds(CreativeLabFragment.this).contains(position)) {
                            holder.LL_Progress.setVisibility(View.VISIBLE);
                        } else {
                            holder.LL_Progress.setVisibility(View.GONE);
                        }

                        // The tag carries the position as text, so a click handler can read it
                        // back from the view.
                        holder.imgThemePreview.setTag("" + position);
                        // Position 2 gets ItemClickListener. Every other position gets
                        // ItemDownloadClickListener, which is the only difference between the two
                        // branches.
                        holder.imgThemePreview.setOnClickListener(new ItemClickListener(this, position, holder));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else if (items.size() == position) {
                    // A trailing slot, which the count no longer has, mirrors theme 2. Its preview,
                    // its selection check and its tag all use index 2, and it has its own click
                    // listener.
                    holder.cardView.setVisibility(View.VISIBLE);
                    holder.adContainer.setVisibility(View.GONE);


                    holder.imgThemePreview.setLayoutParams(new FrameLayout.LayoutParams(screenWidth / 2, screenWidth / 2));

                    try {
                        holder.lock.setVisibility(View.GONE);
                        holder.imageDownload.setVisibility(View.VISIBLE);
                        holder.cardView.setVisibility(View.VISIBLE);
                        String root = Environment.getExternalStorageDirectory().toString();
                        String saveDir = ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + prefs.getCategory().replace(" ", "%20") + "/" + items.get(position).fileName.replaceAll(".zip", "");

                        if (ImageStorageUtils.fileExistsInStorage(saveDir, "def.json")) {
                            holder.imageDownload.setVisibility(View.GONE);
                            File file = new File(root + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + prefs.getCategory().replace(" ", "%20") + "/" + items.get(2).fileName.replaceAll(".zip", "") + "/" + items.get(2).fileName.replaceAll(".zip", ".webp"));
                            Uri photoUri;
                            if (file.exists()) {
                                photoUri = Uri.fromFile(file);
                                holder.imgThemePreview.setImageURI(photoUri);
                            } else {
                                photoUri = Uri.fromFile(new File(root + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + items.get(2).folderName.replace(" ", "%20") + "/" + items.get(2).fileName.replaceAll(".zip", "") + "/" + items.get(2).fileName.replaceAll(".zip", ".jpg")));
                                holder.imgThemePreview.setImageURI(photoUri);
                            }
                        } else {
                            Log.e("PhotoLabs",prefs.getBaseUrl()+ImageStorageUtils.previewsDir  + items.get(2).fileName.replaceAll(".zip", ".jpg"));
                            Picasso.with(context).load(prefs.getBaseUrl()+ImageStorageUtils.previewsDir +prefs.getCategory().replaceAll(" ", "")+ "/" + items.get(2).fileName.replaceAll(".zip", ".jpg")).into(holder.imgThemePreview);
                        }

                        if (getSelectedIds(CreativeLabFragment.this).contains(2)) {
                            holder.LL_Progress.setVisibility(View.VISIBLE);
                        } else {
                            holder.LL_Progress.setVisibility(View.GONE);
                        }

                        holder.imgThemePreview.setTag("2");
                        holder.imgThemePreview.setOnClickListener(new DefaultItemClickListener(this, holder));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    // Every position except 2 takes this branch; it repeats the position-2 steps
                    // and differs only in the final listener.
                    holder.cardView.setVisibility(View.VISIBLE);
                    holder.adContainer.setVisibility(View.GONE);


                    holder.imgThemePreview.setLayoutParams(new FrameLayout.LayoutParams(screenWidth / 2, screenWidth / 2));

                    try {
                        holder.lock.setVisibility(View.GONE);
                        holder.imageDownload.setVisibility(View.VISIBLE);
                        holder.cardView.setVisibility(View.VISIBLE);
                        String root = Environment.getExternalStorageDirectory().toString();
                        String saveDir = ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + prefs.getCategory().replace(" ", "%20") + "/" + items.get(position).fileName.replaceAll(".zip", "");

                        if (ImageStorageUtils.fileExistsInStorage(saveDir, "def.json")) {
                            holder.imageDownload.setVisibility(View.GONE);
                            File file = new File(root + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + prefs.getCategory().replace(" ", "%20") + "/" + items.get(position).fileName.replaceAll(".zip", "") + "/" + items.get(position).fileName.replaceAll(".zip", ".webp"));
                            Uri photoUri;
                            if (file.exists()) {
                                photoUri = Uri.fromFile(file);
                                holder.imgThemePreview.setImageURI(photoUri);
                            } else {
                                photoUri = Uri.fromFile(new File(root + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + items.get(position).folderName.replace(" ", "%20") + "/" + items.get(position).fileName.replaceAll(".zip", "") + "/" + items.get(position).fileName.replaceAll(".zip", ".jpg")));
                                holder.imgThemePreview.setImageURI(photoUri);
                            }
                        } else {
                            Log.e("PhotoLabs",prefs.getBaseUrl()+ImageStorageUtils.previewsDir  + items.get(position).fileName.replaceAll(".zip", ".jpg"));
                            Picasso.with(context).load(prefs.getBaseUrl()+ImageStorageUtils.previewsDir +prefs.getCategory().replaceAll(" ", "")+ "/" + items.get(position).fileName.replaceAll(".zip", ".jpg")).into(holder.imgThemePreview);
                        }

                        if (getSelectedIds(CreativeLabFragment.this).contains(position)) {
                            holder.LL_Progress.setVisibility(View.VISIBLE);
                        } else {
                            holder.LL_Progress.setVisibility(View.GONE);
                        }

                        holder.imgThemePreview.setTag("" + position);
                        holder.imgThemePreview.setOnClickListener(new ItemDownloadClickListener(this, position, holder));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                // The inner catches leave a cell in whatever state it reached before the failure;
                // this outer catch also stops one bad item from ending the bind.
                e.printStackTrace();
            }
        }

        /**
         * Queues the archive of the theme at this position into a temp folder under
         * colorSplashDir, creating that folder first if it is missing.
         */
        public final void startDownload(int position) {
            String FolderName = "temp/";
            File folder = new File(Environment.getExternalStorageDirectory() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + FolderName);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            items.get(position).fileName.trim().replaceAll(" ", "%20");
            // The stored name is trimmed but keeps its spaces for the local file; only the URL
            // encodes them. For example, " suit 1.zip " is saved as "suit 1.zip" and fetched as
            // suit%201.zip.
            fileName = items.get(position).fileName;
            fileName = fileName.trim();
            items.get(position).folderName.replace(" ", "");

            // Archive URL: base URL, then the templates path, then the category with spaces
            // removed, then the trimmed file name with spaces encoded as %20.
            Uri uri = Uri.parse(prefs.getBaseUrl() + ImageStorageUtils.photoFramesDir + prefs.getCategory().replaceAll(" ", "") + "/" + fileName.replaceAll(" ", "%20"));
            Log.e("Down uri", "Doenload Uri" + uri);
            downloadRequest = new DownloadManager.Request(uri);
            // Allows Wi-Fi or mobile data but not roaming, and writes into the public external
            // directory under emptyPath, then colorSplashDir, then temp/.
            downloadRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false).setTitle("Themes Downloading")
                    .setDescription("Themes Downloading, Please Wait ...")
                    .setDestinationInExternalPublicDir(ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + FolderName, fileName);
            // The system notification shows during the download and stays after it completes.
            downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // enqueue returns at once with the download's id; the transfer runs in the system
            // service, and completion arrives as a broadcast.
            downloadId = downloadManager.enqueue(downloadRequest);
            IntentFilter intentFilter = new IntentFilter(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // The receiver is registered on every call, after enqueue, and its filter matches
            // every ACTION_DOWNLOAD_COMPLETE broadcast, not only this id.
            activity.registerReceiver(onComplete, intentFilter);
            DownloadEvents.onEnqueued();
        }

        /**
         * Holds one grid cell's views and sizes its corner icons from the screen width.
         */
        public class ThemeViewHolder extends RecyclerView.ViewHolder {
            public ImageView imgThemePreview;
            public ImageView imageDownload;
            public ImageView lock;
            public FrameLayout LL_Progress;
            public CardView cardView;
            public RelativeLayout adContainer;

            public ThemeViewHolder(View v) {
                super(v);

                imgThemePreview = (ImageView) v.findViewById(R.id.ThemePreviewImage);
                imageDownload = (ImageView) v.findViewById(R.id.download_icon);
                lock = (ImageView) v.findViewById(R.id.lock);
                LL_Progress = (FrameLayout) v.findViewById(R.id.LL_Progress);
                cardView = (CardView) v.findViewById(R.id.card_view);
                adContainer = (RelativeLayout) v.findViewById(R.id.adViewContainer);

                // Icons scale with the screen width: the download icon is 3 percent, the lock is 4
                // percent, and both have 1 percent margins on the left, top and right. For
                // example, a width of 1080 gives 32, 43 and 10 after integer division.
                FrameLayout.LayoutParams downloadParams = new FrameLayout.LayoutParams(screenWidth * 3 / 100, screenWidth * 3 / 100);
                downloadParams.setMargins(screenWidth * 1 / 100, screenWidth * 1 / 100, screenWidth * 1 / 100, 0);
                imageDownload.setLayoutParams(downloadParams);
                FrameLayout.LayoutParams lockParams = new FrameLayout.LayoutParams(screenWidth * 4 / 100, screenWidth * 4 / 100);
                lockParams.setMargins(screenWidth * 1 / 100, screenWidth * 1 / 100, screenWidth * 1 / 100, 0);
                lock.setLayoutParams(lockParams);
            }
        }
    }

}
