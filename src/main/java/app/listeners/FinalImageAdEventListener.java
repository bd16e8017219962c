package app.listeners;

import com.draronor.babyboykidsphotosuit.vq1.activities.FinalImageActivity;

public class FinalImageAdEventListener extends e.h.b.a.a.b_2
{

    public final FinalImageActivity activity;

    public FinalImageAdEventListener(FinalImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(int error)
    {
        FinalImageActivity.accessLoadAd(activity, false, false);
    }
}
