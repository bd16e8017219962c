package app.download.receiver;

public class CreativeLabBannerListener extends e.h.b.a.a.b_2 {

    public final CreativeLabFragment owner;


    public CreativeLabBannerListener(CreativeLabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(int num) {
        // Whatever error code arrives, only the third flag (the StartApp banner) is passed as true.
        CreativeLabFragment.loadAdFor(owner, false, false, true);
    }
}
