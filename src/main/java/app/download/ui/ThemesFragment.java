/*
 * Shows the themes of the stored category in a two-column grid loaded from the database, with a
 * banner ad and a slide-in progress panel. Each card shows the locally saved `.webp` preview when
 * it exists, otherwise a remote JPEG through Picasso, and hands taps to `ThemeItemClickListener`.
 * Downloads go through the system `DownloadManager` into a temp folder, and a completion receiver
 * is registered with each request. The adapter's `isDownloading` flag and the fragment's
 * `pendingPositions` list are shared with the click listener and decide which cards show progress.
 * The adapter reads preferences, views and lists that `onCreateView` creates, so it depends on
 * that method having run.
 */
package app.download.ui;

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

import app.ads.AdManager;
import app.database.DatabaseAdapter;
import app.model.ThemeItem;
import app.network.NetworkUtils;
import app.util.AppPreferences;
import app.util.ImageStorageUtils;

import com.draronor.babyboykidsphotosuit.vq1.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class ThemesFragment extends Fragment implements View.OnClickListener {

    static {
        Environment.getExternalStorageDirectory().toString();
    }

    /**
     * Trimmed zip name of the theme being downloaded, set by `startDownload` and used as the
     * destination file name.
     */
    public String fileName;
    /**
     * ID that `DownloadManager` returned for the most recent enqueued request.
     */
    public long downloadId;
    public DownloadManager downloadManager;
    public DownloadManager.Request downloadRequest;
    public GridLayoutManager layoutManager;
    public ThemeAdapter adapter;
    public AppPreferences appPrefs;
    public DatabaseAdapter themeRepository;
    public RecyclerView recyclerView;
    /**
     * Adapter positions queued for download, each kept once; cards at these positions show the
     * progress overlay.
     */
    public ArrayList<Integer> pendingPositions;
    public ArrayList<ThemeItem> themes;
    /**
     * Panel slid in when a download starts and slid out by the close button.
     */
    public RelativeLayout progressDialog;
    public TextView appNameText;
    public RelativeLayout adContainer;
    public ImageView closeButton;
    public TextView closeText;
    public ProgressBar progressBar;



    /**
     * Static entry point that forwards the three banner flags to `showAd` on the given fragment.
     */
    public static void showAdFor(ThemesFragment themesFragment, boolean facebookBanner, boolean banner, boolean startAppBanner) {
        themesFragment.showAd(facebookBanner, banner, startAppBanner);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes banner views when the fragment's view goes away; a failure here is ignored.
        try {
            adContainer.removeAllViews();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onClick(View view) {
        // Both `closeButton` and `progressDialog` use this listener, but only the close button's
        // ID slides the panel out.
        if (view.getId() == R.id.imgClose) {
            ImageStorageUtils.slideOutView(progressDialog, getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.photolab_fragment_pip, viewGroup, false);
        recyclerView = view.findViewById(R.id.mainPip);
        ((TextView) view.findViewById(R.id.txtHeaderName)).setText("Photo Magic");
        this.layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(this.layoutManager);
        this.themes = new ArrayList<>();
        this.appPrefs = new AppPreferences(getActivity());
        this.themeRepository = new DatabaseAdapter(getActivity());
        // The same list instance goes to the adapter, so fragment and adapter share the theme
        // data.
        this.themes.addAll(themeRepository.getColorSplashByCategory(this.appPrefs.getCategory()));
        this.adapter = new ThemeAdapter(getActivity(), this.themes);
        recyclerView.setAdapter(this.adapter);
        this.pendingPositions = new ArrayList<>();
        this.progressDialog = view.findViewById(R.id.progress_dialog);
        LinearLayout add_area = view.findViewById(R.id.LL_MainAddArea);
        closeButton = view.findViewById(R.id.imgClose);
        ImageView adplaceholder = view.findViewById(R.id.fl_adplaceholder1);
        ImageView imageView = view.findViewById(R.id.imageview);
        progressBar = view.findViewById(R.id.progressBar2);
        TextView txtMessage = view.findViewById(R.id.txtMessage);
        closeText = view.findViewById(R.id.txtClose);
        appNameText = view.findViewById(R.id.AppName);
        TextView addAppNameText = view.findViewById(R.id.AddAppName);
        closeButton.setOnClickListener(this);
        progressDialog.setOnClickListener(this);
        adContainer = view.findViewById(R.id.adView);
        // A banner is requested only when the network is available; otherwise the ad area is
        // hidden.
        if (NetworkUtils.isNetworkAvailable()) {
            showAd(true, false, false);
        } else {
            adContainer.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Flags are checked in order and the first true one picks the banner kind; with none set
     * nothing is added, and any exception hides the ad area.
     */
    public final void showAd(boolean facebookBanner, boolean banner, boolean startAppBanner) {

        try {
            if(facebookBanner){
                adContainer.addView(AdManager.createFacebookBanner(getContext(), new AdEventListener(this)));
            } else if(banner){
                adContainer.addView(AdManager.createBannerAd(getContext(), new ThemesBannerListener(this)));
            } else if(startAppBanner){
                adContainer.addView(AdManager.createStartAppBanner(getActivity()));
            }
        } catch (Exception ignored) {
            adContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Binds `ThemeItem` entries to cards sized from the screen width and starts theme downloads.
     */
    public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ThemesFragment fragment = ThemesFragment.this;
        /**
         * Set true by the click listener before `startDownload`; while it is true, taps only queue
         * positions.
         */
        public boolean isDownloading = false;
        /**
         * Created once per adapter and registered again on each `startDownload` call.
         */
        public BroadcastReceiver downloadReceiver = new ThemesDownloadReceiver(this);
        public Context context;
        public ArrayList<ThemeItem> themes;
        public Activity activity;
        public Display display;
        public int screenWidth, itemWidth, itemHeight;

        public ThemeAdapter(Context context, ArrayList<ThemeItem> themes) {
            this.context = context;
            this.themes = themes;
            this.activity = (Activity) context;
            this.display = this.activity.getWindowManager().getDefaultDisplay();
            this.display.getHeight();
            this.screenWidth = display.getWidth();
            // Card size comes from the screen width: 45% wide and 70% high, so 1080 px gives 486 ×
            // 756 px.
            this.itemWidth = (this.screenWidth * 45) / 100;
            this.itemHeight = (this.screenWidth * 70) / 100;
        }

        @Override
        public int getItemCount() {
            // One card a theme.
            return this.themes.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            // The cast holds because `onCreateViewHolder` only creates `ThemeViewHolder`
            // instances.
            ThemeViewHolder holder = (ThemeViewHolder) viewHolder;
            try {
                // Every bind resets the icons and the ad slot, because holders are reused.
                holder.lockIcon.setVisibility(View.GONE);
                holder.downloadIcon.setVisibility(View.VISIBLE);
                holder.cardView.setVisibility(View.VISIBLE);
                holder.adViewContainer.setVisibility(View.GONE);
                holder.previewImage.setLayoutParams(new FrameLayout.LayoutParams(this.itemWidth, this.itemHeight));
                holder.cardView.setVisibility(View.VISIBLE);
                String basePath = Environment.getExternalStorageDirectory().toString();
                // Same relative folder path that `ThemeItemClickListener` checks, so both agree on
                // whether a theme is downloaded.
                String path = ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + appPrefs.getCategory().replace(" ", "%20") + "/" + themes.get(position).fileName.replaceAll(".zip", "");
                try {
                    if (ImageStorageUtils.fileExistsInStorage(path, themes.get(position).fileName.replaceAll(".zip", ".webp"))) {
                        holder.downloadIcon.setVisibility(View.GONE);
                        // Absolute preview file: storage root plus folder plus the zip name with
                        // `.webp`; "kid1.zip" becomes ".../kid1/kid1.webp".
                        Uri imageUri = Uri.fromFile(new File(basePath + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + appPrefs.getCategory().replace(" ", "%20") + "/" + themes.get(position).fileName.replaceAll(".zip", "") + "/" + themes.get(position).fileName.replaceAll(".zip", ".webp")));
                        holder.previewImage.setImageURI(imageUri);
                    } else {
                        // Remote preview: base URL, frames directory and "Primed/" plus the zip
                        // name as `.jpg` with spaces as `%20`; "kid 1.zip" becomes "kid%201.jpg".
                        Picasso.with(context).load(appPrefs.getBaseUrl() + ImageStorageUtils.photoFramesDir + "Primed/" + themes.get(position).fileName.replaceAll(".zip", ".jpg").replaceAll(" ", "%20")).into(holder.previewImage, null);
                    }
                    // Driving the overlay from `pendingPositions` keeps it correct when a card is
                    // rebound during a download.
                    if (pendingPositions.contains(position)) {
                        holder.progressLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.progressLayout.setVisibility(View.GONE);
                    }
                    // The position is stored as a string tag, which the click listener parses
                    // back.
                    holder.previewImage.setTag(position + "");
                    holder.previewImage.setOnClickListener(new ThemeItemClickListener(this,
                            position, basePath, holder));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pip_home_sub_adapter_layout, parent, false);
            // The context is replaced by the parent's, which Picasso then uses.
            this.context = parent.getContext();
            return new ThemeViewHolder(rootView);
        }

        @Override
        public long getItemId(int position) {
            // Item IDs equal positions.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so `RecyclerView` reuses a holder only for the
            // same position.
            return position;
        }

        /**
         * Makes sure the temp folder exists, builds the download URL from the trimmed zip name,
         * enqueues it with `DownloadManager`, registers the completion receiver and rebinds the
         * list.
         */
        public final void startDownload(final int position) {
            File dir = new File(Environment.getExternalStorageDirectory() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + "temp/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            themes.get(position).fileName.trim().replaceAll(" ", "%20");
            // The trimmed name is stored in the fragment so the request's destination uses it.
            fileName = themes.get(position).fileName;
            fileName = fileName.trim();
            themes.get(position).lockFlag.replace(" ", "");
            // Same remote folder as the JPEG previews, but fetching the `.zip` itself with spaces
            // as `%20`.
            Uri downloadUri = Uri.parse(appPrefs.getBaseUrl() + ImageStorageUtils.photoFramesDir + "Primed/" + fileName.replaceAll(" ", "%20"));
            Log.e("Down uri", "Doenload Uri" + downloadUri);
            downloadRequest = new DownloadManager.Request(downloadUri);
            // Mobile data or Wi-Fi. The destination is relative to the
            // public external storage root, which matches the path the receiver builds.
            downloadRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI).setAllowedOverRoaming(false).setTitle("Themes Downloading").setDescription("Themes Downloading, Please Wait ...").setDestinationInExternalPublicDir(ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + "temp/", ThemesFragment.this.fileName);
            // The notification stays visible during the download and after it completes.
            downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The returned ID is kept in the fragment's `downloadId`.
            downloadId = downloadManager.enqueue(downloadRequest);
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // The receiver listens for any download-complete broadcast and is registered on the
            // activity.
            activity.registerReceiver(downloadReceiver, filter);
            // Rebinding shows the progress overlay on every pending card.
            notifyDataSetChanged();
        }

        /**
         * Holds one card's views and sizes its two corner icons from the screen width.
         */
        public class ThemeViewHolder extends RecyclerView.ViewHolder {
            public ImageView previewImage;
            public ImageView downloadIcon;
            public ImageView lockIcon;
            public FrameLayout progressLayout;
            public CardView cardView;
            public RelativeLayout adViewContainer;

            public ThemeViewHolder(View view) {
                super(view);
                this.previewImage = itemView.findViewById(R.id.ThemePreviewImage);
                this.downloadIcon = itemView.findViewById(R.id.download_icon);
                this.lockIcon = itemView.findViewById(R.id.lock);
                this.progressLayout = itemView.findViewById(R.id.LL_Progress);
                this.cardView = itemView.findViewById(R.id.card_view);
                this.adViewContainer = itemView.findViewById(R.id.adViewContainer);
                // Download icon is a square 3% of the screen width with 1% margins left, top and
                // right; 1080 px gives 32 px with 10 px margins.
                FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams((ThemeAdapter.this.screenWidth * 3) / 100, (ThemeAdapter.this.screenWidth * 3) / 100);
                rlp.setMargins((ThemeAdapter.this.screenWidth * 1) / 100, (ThemeAdapter.this.screenWidth * 1) / 100, (ThemeAdapter.this.screenWidth * 1) / 100, 0);
                this.downloadIcon.setLayoutParams(rlp);
                // Lock icon uses 4%, so 1080 px gives 43 px, with the same margins.
                rlp = new FrameLayout.LayoutParams((ThemeAdapter.this.screenWidth * 4) / 100, (ThemeAdapter.this.screenWidth * 4) / 100);
                rlp.setMargins((ThemeAdapter.this.screenWidth * 1) / 100, (ThemeAdapter.this.screenWidth * 1) / 100, (ThemeAdapter.this.screenWidth * 1) / 100, 0);
                this.lockIcon.setLayoutParams(rlp);
            }
        }
    }
}
