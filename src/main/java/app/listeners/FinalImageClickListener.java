package app.listeners;

import android.view.View;

import com.draronor.babyboykidsphotosuit.vq1.activities.FinalImageActivity;

/**
 * Routes a click to FinalImageActivity.shareImage, the same call ShareToFacebookListener falls
 * back to.
 */
public class FinalImageClickListener implements View.OnClickListener
{
    public final FinalImageActivity activity;

    public FinalImageClickListener(FinalImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        FinalImageActivity.accessShareImage(activity);
    }
}
