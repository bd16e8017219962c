/*
 * One-shot global layout callback for a MaskableFrameLayout. On the first layout pass it
 * unregisters itself, then builds the mask from the layout's current mask source and applies it,
 * so the mask is created once the view has a size.
 */
package app.util.layout;

import android.view.ViewTreeObserver;

import com.draronor.babyboykidsphotosuit.vq1.MaskableFrameLayout.MaskableFrameLayout;

public class MaskLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final MaskableFrameLayout maskLayout;
   public final ViewTreeObserver observer;

   public MaskLayoutListener(MaskableFrameLayout maskLayout, ViewTreeObserver observer) {
      this.maskLayout = maskLayout;
      this.observer = observer;
   }

   @Override
   public void onGlobalLayout() {
      // The observer captured at registration can stop being alive. In that case the layout's
      // current observer is used to remove the listener.
      ViewTreeObserver treeObserver = this.observer;
      if(!treeObserver.isAlive()) {
         treeObserver = this.maskLayout.getViewTreeObserver();
      }

      if(treeObserver != null) {
         treeObserver.removeOnGlobalLayoutListener(this);
      } else {
         MaskableFrameLayout.log(this.maskLayout, "GlobalLayoutListener not removed as ViewTreeObserver is not valid");
      }

      // Builds the mask once the layout size is known and applies it.
      MaskableFrameLayout layout = this.maskLayout;
      MaskableFrameLayout.applyMask(layout, MaskableFrameLayout.createMask(layout, MaskableFrameLayout.getMask(this.maskLayout)));
   }
}
