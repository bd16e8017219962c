/*
 * Lists theme images for the current preference category, showing a local copy when one is found
 * and always loading a remote 100x100 center-cropped thumbnail from base URL, category and file
 * name. Clicks go to ThumbnailClickListener, which either uses the stored file or appends the
 * position to selectedPositions and, when no download is running, calls startDownload.
 * startDownload enqueues one DownloadManager request and registers downloadReceiver;
 * DownloadReceiver then works through selectedPositions one item at a time, calling startDownload
 * for the next head and clearing downloading once the queue is empty.
 */
package app.pip.adapters;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;

import app.model.ThemeItem;
import app.util.AppPreferences;
import app.util.ImageStorageUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

public class DownloadImageAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ThemeItem> items;
    public String folderName;
    public Activity activity;
    public AppPreferences prefs;
    /**
     * Positions waiting to download, in click order; index 0 is the item currently downloading,
     * and queued rows show the progress overlay in onBindViewHolder.
     */
    public ArrayList<Integer> selectedPositions;
    public DownloadManager downloadManager;
    public DownloadManager.Request downloadRequest;
    /**
     * Id of the most recent enqueue; DownloadReceiver queries only this id, so each startDownload
     * call replaces the download being watched.
     */
    public long downloadId;
    /**
     * True from the first queued click until DownloadReceiver empties the queue; while it is true,
     * clicks only append to selectedPositions. A failed download leaves it true.
     */
    public boolean downloading = false;
    /**
     * Static, so each new adapter overwrites it; ThumbnailClickListener scales the chosen image to
     * a displayWidth by displayWidth square.
     */
    public static int displayWidth;

    public DownloadImageAdapter(ArrayList<ThemeItem> items, Context context) {
        this.items = items;
        this.context = context;
        prefs = new AppPreferences(context);
        selectedPositions = new ArrayList<>();
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Pixel width of the default display at construction time.
        displayWidth = display.getWidth();
        int displayheight = display.getHeight();


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pip_tab_image_card_row, parent, false);

        return new ImageHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
        final ImageHolder holder = (ImageHolder) h;
        // Position as text, read back by ThumbnailClickListener.
        holder.image.setTag(position + "");
        // The category is read again on every bind, so a changed preference changes which folder
        // is checked without recreating the adapter.
        String folderName = prefs.getCategory().trim();
        String folderPath = ImageStorageUtils.colorSplashDir + folderName;
        // Reset on every bind because a recycled holder may have hidden it for a previously stored
        // item.
        holder.downloadIcon.setVisibility(View.VISIBLE);
        if (ImageStorageUtils.fileExistsInStorage(folderPath, items.get(position).fileName)) {
            holder.downloadIcon.setVisibility(View.GONE);
            String extr = Environment.getExternalStorageDirectory().toString();
            // The folder path resolved under the external storage root, e.g. root + colorSplashDir
            // + "Flowers" + "/" + "a.png".
            File f = new File(extr + (ImageStorageUtils.colorSplashDir + folderName) + "/" + items.get(position).fileName);
            Uri tempUri = Uri.fromFile(f);
            // The local image is set first; the Picasso request below still runs and targets the
            // same view.
            holder.image.setImageURI(tempUri);
        } else {
            // Only logs the remote URL; the load happens below in either case.
            Log.e("Background", prefs.getBaseUrl() + prefs.getCategory() + "/" + items.get(position).fileName);
        }
        // load the remote thumbnail, resized and center-cropped
        RequestCreator request = Picasso.with(context).load(prefs.getBaseUrl() + prefs.getCategory() + "/" + items.get(position).fileName);
        request.resize(100, 100);
        request.centerCrop();
        // Null callback, so load failures are not reported.
        request.into(holder.image, null);
        // Rows still in the download queue keep the progress overlay after a rebind, such as the
        // notifyDataSetChanged from DownloadReceiver.
        if (selectedPositions.contains(position)) {
            holder.progressLayout.setVisibility(View.VISIBLE);
        } else
            holder.progressLayout.setVisibility(View.GONE);

        // A new listener is created on each bind and holds this holder so it can show the holder's
        // progress overlay.
        holder.image.setOnClickListener(new ThumbnailClickListener(this,holder));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static, taking the adapter explicitly, so DownloadReceiver can chain the next queued item.
     */
    public static void startDownload(DownloadImageAdapter adapter, int position) {
        // Stored on the adapter; this URL uses the trimmed category, while the Picasso URL in
        // onBindViewHolder uses the untrimmed value.
        adapter.folderName = adapter.prefs.getCategory();
        adapter.folderName = adapter.folderName.trim();
        File folder = new File(Environment.getExternalStorageDirectory() + ImageStorageUtils.colorSplashDir + adapter.folderName + "/");
        Log.e("FilesD",folder+"");
        // The result of mkdirs is ignored; DownloadManager then writes into this directory.
        if (!folder.exists()) {
            folder.mkdirs();

        }

        // Uses MainActivity's static activity, not adapter.activity, to get the system service.
        adapter.downloadManager = (DownloadManager) MainActivity.activity.getSystemService(
                Context.DOWNLOAD_SERVICE);
        // URL is base URL + folder + "/" + file name, the same shape as the thumbnail URL apart
        // from trimming.
        Uri uri = Uri.parse(adapter.prefs.getBaseUrl() + adapter.folderName + "/" + adapter.items.get(position).fileName);
        Log.e("Downloads",uri+"");
        adapter.downloadRequest = new DownloadManager.Request(uri);
        // Roaming is excluded; the destination is colorSplashDir + folder under public external
        // storage, the same directory created above.
        adapter.downloadRequest.setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_WIFI
                        | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle(adapter.folderName)
                .setDescription("Something useful. No, really.")
                .setDestinationInExternalPublicDir(ImageStorageUtils.colorSplashDir + adapter.folderName + "/",
                        adapter.items.get(position).fileName);

        // set visiblity
        adapter.downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The returned id is what DownloadReceiver filters on.
        adapter.downloadId = adapter.downloadManager.enqueue(adapter.downloadRequest);

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registered on each call, including each chained call from DownloadReceiver.
        adapter.activity.registerReceiver(adapter.downloadReceiver, filter);
    }

    /**
     * The field initializer runs at construction, before any startDownload call, so the receiver
     * exists when it is registered.
     */
    public BroadcastReceiver downloadReceiver = new DownloadReceiver(this);

    /**
     * Views for one theme row; progressLayout is the overlay toggled both by bind and by
     * ThumbnailClickListener.
     */
    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView image, downloadIcon;
        public FrameLayout progressLayout;

        public ImageHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.imgPIPFramePreview);
            downloadIcon = (ImageView) v.findViewById(R.id.download_icon);
            progressLayout = (FrameLayout) v.findViewById(R.id.LL_Progress);
        }


    }


}
