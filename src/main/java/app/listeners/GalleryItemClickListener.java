/*
 * Opens a tapped gallery image in GalleryFullView behind an ad. The click stores the intent on
 * GalleryView and then calls showAd. The ad listeners start that stored intent later.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.ActivityLauncher;

import com.draronor.babyboykidsphotosuit.vq1.activities.GalleryFullView;
import com.draronor.babyboykidsphotosuit.vq1.activities.GalleryView;

public class GalleryItemClickListener implements View.OnClickListener
{

    public final GalleryView.GalleryAdapter.ImageViewHolder owner;

    public GalleryItemClickListener(GalleryView.GalleryAdapter.ImageViewHolder owner, GalleryView.GalleryAdapter adapter) 
    {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        owner.adapter.galleryView.intent = new Intent(owner.adapter.galleryView, GalleryFullView.class);
        // The view's tag must hold the item's index as a decimal string, e.g. tag "3" selects
        // items.get(3). A non-numeric tag makes parseInt throw.
        owner.adapter.galleryView.intent.putExtra("FileName", ActivityLauncher.newBuilder("").append(owner.adapter.galleryView.items.get(Integer.parseInt(view.getTag().toString())).name).toString());
        owner.adapter.galleryView.showAd(true, false);
    }
}
