package app.download.receiver;

public class DownloadProgressListener extends e.h.b.a.a.b_2 {

    public final CreativeLabFragment owner;


    public DownloadProgressListener(CreativeLabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(int num) {
        // Whatever count arrives, only the third flag is passed as true.
        CreativeLabFragment.loadAdFor(owner, false, false, true);
    }
}
