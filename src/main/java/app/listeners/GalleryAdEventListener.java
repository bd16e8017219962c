package app.listeners;

import com.draronor.babyboykidsphotosuit.vq1.activities.GalleryView;

public class GalleryAdEventListener extends e.h.b.a.a.b_2
{

    public final GalleryView view;

    public GalleryAdEventListener(GalleryView view)
    {
        this.view = view;
    }

    @Override
    public void a(int errorType)
    {
        GalleryView.loadAdFor(view, false, false, true);
    }
}
