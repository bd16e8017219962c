/*
 * Click handler that shares the finished image to WhatsApp with a store link to this app. It reads
 * the saved file path from the activity's EditorBunlde under "FinalURI" and turns it into a
 * content or file URI, depending on the Android version. It then opens a chooser limited to that
 * one package.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.draronor.babyboykidsphotosuit.vq1.activities.FinalImageActivity;

import java.io.File;

public class ShareImageClickListener implements View.OnClickListener {

    public final FinalImageActivity activity;

    public ShareImageClickListener(FinalImageActivity finalImageActivity) {
        this.activity = finalImageActivity;
    }

    @Override
    public void onClick(View v) {
        // Any other exception, for example while reading the path or building the URI, is caught
        // at the bottom and the click does nothing.
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("*/*");
            share.setPackage("com.whatsapp");
            share.putExtra(Intent.EXTRA_TEXT, "Download App From here : " + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            String url = activity.EditorBunlde.get("FinalURI").toString();

            Uri photoURI = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(url));
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                photoURI = Uri.fromFile(new File(url));
            }

            share.putExtra(Intent.EXTRA_STREAM, photoURI);
            try {
                activity.startActivity(Intent.createChooser(share, "Share Image!"));

            } catch (ActivityNotFoundException ex) {
                Toast.makeText(activity, "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
        }
    }
}
