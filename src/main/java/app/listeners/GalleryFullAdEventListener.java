package app.listeners;

import com.draronor.babyboykidsphotosuit.vq1.activities.GalleryFullView;

public class GalleryFullAdEventListener extends e.h.b.a.a.b_2
{

    public final GalleryFullView view;

    public GalleryFullAdEventListener(GalleryFullView view)
    {
        this.view = view;
    }

    @Override
    public void a(int errorType)
    {
        GalleryFullView.loadAdFor(view, false, false, true);
    }
}
