package app.photosuit.kids.base.services;

import com.draronor.babyboykidsphotosuit.vq1.services.DownloadService;

/**
 * The catalogue request failed: nothing is imported, so the service stops.
 */
public class ErrorListener implements e.c.b.r.a_2 {

    public final DownloadService service;

    public ErrorListener(DownloadService service) {
        this.service = service;
    }

    @Override
    public void a(e.c.b.v error) {
        service.stopSelf();
    }
}
