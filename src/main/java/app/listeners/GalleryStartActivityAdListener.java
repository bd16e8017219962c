package app.listeners;

import com.draronor.babyboykidsphotosuit.vq1.activities.GalleryView;

public class GalleryStartActivityAdListener extends e.h.b.a.a.b_2
{

    public final GalleryView view;

    public GalleryStartActivityAdListener(GalleryView view)
    {
        this.view = view;
    }

    @Override
    public void a()
    {
        view.startActivity(view.intent);
    }

    @Override
    public void a(int errorType)
    {
        view.showAd(false, true);
    }
}
