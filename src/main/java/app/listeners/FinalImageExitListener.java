package app.listeners;

import app.util.ActivityLauncher;

import com.draronor.babyboykidsphotosuit.vq1.activities.FinalImageActivity;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;

/**
 * One method opens MainActivity. The other calls activity.showAd(false, true) rather than
 * launching anything.
 */
public class FinalImageExitListener extends e.h.b.a.a.b_2
{
    
    public final FinalImageActivity activity;
    
    public FinalImageExitListener(FinalImageActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void a()
    {
		ActivityLauncher.launch(activity, MainActivity.class);
    }
    
    @Override
    public void a(int errorType)
    {
        activity.showAd(false, true);
    }
}
