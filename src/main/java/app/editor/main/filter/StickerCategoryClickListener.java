/*
 * Handles a tap on one sticker-category row: it reads that row's name from the adapter, loads it
 * through FinalImageFragment's static loaders, then animates the category layout out alongside the
 * sticker list.
 */
package app.editor.main.filter;

import android.view.View;

public class StickerCategoryClickListener implements View.OnClickListener {
   public final FinalImageFragment.StickerCategoryAdapter adapter;
   public final int position;

   public StickerCategoryClickListener(FinalImageFragment.StickerCategoryAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      try {
         // The menu state is set first, so it stays 4 even if loading below fails.
         FinalImageFragment.menuState = 4;
         // A view without a tag throws here, which skips both the load and the animation.
         view.getTag().toString();
         // trim() drops surrounding spaces, so a stored name " Hearts " is passed on as "Hearts";
         // a null name throws here and ends in the catch below.
         String category = this.adapter.items.get(this.position).categoryName.trim();
         // Any category other than "Sticker" is loaded as an abc set.
         if(FinalImageFragment.currentCategory.equals("Sticker")) {
            FinalImageFragment.loadStickerItems(category);
         } else {
            FinalImageFragment.loadAbcStickers(category);
         }

         FinalImageFragment.animateOut(FinalImageFragment.stickerCategoryLayout, FinalImageFragment.stickerRecycler);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
