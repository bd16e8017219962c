/*
 * Shares the finished image to the Facebook app. The click builds an ACTION_SEND intent limited to
 * that package, carrying a store link as text and, as a stream, the image file whose path comes
 * from EditorBunlde's FinalURI entry. If starting the chooser throws ActivityNotFoundException,
 * the user gets a toast and FinalImageActivity.shareImage is used instead. Any other exception is
 * caught, and the click ends with nothing shown.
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

public class ShareToFacebookListener implements View.OnClickListener {

    public final FinalImageActivity activity;

    public ShareToFacebookListener(FinalImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            Uri uri = null;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            shareIntent.setPackage("com.facebook.katana");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Download App From here : https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            File file = new File(activity.EditorBunlde.get("FinalURI").toString());
            // file:// URIs may not leave the app from Android 7.0 (API 24) on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                // The authority is the package name plus ".provider" and must match a FileProvider
                // the app declares. Otherwise getUriForFile throws, and the outer catch ends the
                // click.
                uri = FileProvider.getUriForFile(activity,activity.getPackageName() + ".provider", file);
                // Lets the receiving app read the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            else uri = Uri.fromFile(file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            try
            {
                activity.startActivity(Intent.createChooser(shareIntent, "Share Image!"));
            }
            catch (ActivityNotFoundException ex)
            {
                // Tells the user, then falls back to FinalImageActivity.shareImage.
                Toast.makeText(activity, "Facebook have not been installed.", Toast.LENGTH_LONG).show();
                FinalImageActivity.accessShareImage(activity);
            }
        }
        catch (Exception e)
        {
        }
    }
}
