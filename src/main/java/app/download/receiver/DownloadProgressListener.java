package app.download.receiver;

public class DownloadProgressListener extends com.google.android.gms.ads.AdListener {

    public final CreativeLabFragment owner;


    public DownloadProgressListener(CreativeLabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(int num) {
        // Whatever count arrives, only the third flag is passed as true.
        CreativeLabFragment.loadAdFor(owner, false, false, true);
    }
}
