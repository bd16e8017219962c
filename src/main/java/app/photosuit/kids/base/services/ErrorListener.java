/*
 * Handles a failed catalogue request for the download service by stopping the service, so no
 * import runs.
 */
package app.photosuit.kids.base.services;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draronor.babyboykidsphotosuit.vq1.services.DownloadService;

/**
 * The catalogue request failed: nothing is imported, so the service stops.
 */
public class ErrorListener implements Response.ErrorListener {

    public final DownloadService service;

    public ErrorListener(DownloadService service) {
        this.service = service;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every error kind is handled the same way: the service ends.
        service.stopSelf();
    }
}
