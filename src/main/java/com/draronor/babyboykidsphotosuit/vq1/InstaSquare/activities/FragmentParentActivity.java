/*
 * Hosts the photo editor's fragments in R.id.container and turns the back button into a step back
 * through the final-image editor's menus. onCreate records the screen width in a static field and,
 * on a fresh start, shows EditorFragment. onBackPressed checks the fragment in the container:
 * EditorFragment gets its own navigateBack, FinalImageFragment is walked through its static
 * menuState, and any other fragment gets the default behavior. Each menu level is a number in
 * FinalImageFragment.menuState, and a back press moves it to the parent level and updates the
 * confirm icon to match.
 */
package com.draronor.babyboykidsphotosuit.vq1.InstaSquare.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.draronor.babyboykidsphotosuit.vq1.InstaSquare.fragments.filter.SquareStickerSupplierFragment;
import com.draronor.babyboykidsphotosuit.vq1.R;

import app.editor.main.EditorFragment;
import app.editor.main.filter.FinalImageFragment;
import app.editor.main.DismissDialogCallback;
import app.editor.main.ExitToMainCallback;
import app.dialog.ConfirmDialog;

public class FragmentParentActivity extends FragmentActivity {
    /**
     * Set in onCreate to the default display's width in pixels, so it is zero until this activity
     * has been created; it is read again on each create, so rotation updates it.
     */
    public static int screenWidth;

    @Override
    public void onBackPressed() {
        // Only the fragment currently in the container decides what back does.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof EditorFragment) {
            // Returning keeps the press from reaching super.onBackPressed, which would pop or
            // finish.
            EditorFragment.navigateBack();
            return;
        }
        if (fragment instanceof FinalImageFragment) {
            // menuState 0 is the main menu; any other value means a sub menu is open.
            if (FinalImageFragment.menuState != 0) {
                // Steps back one level in the editor's menus.
                switch (FinalImageFragment.menuState) {
                    // Each case calls animateOut with the open layout and the layout it returns
                    // to, then sets menuState to that parent level; the confirm icon becomes
                    // ic_next back on the main menu (0) and ic_true on any sub level.
                    case 1:
                        FinalImageFragment.animateOut(FinalImageFragment.filterMainLayout, FinalImageFragment.mainMenuLayout);
                        FinalImageFragment.menuState = 0;
                        FinalImageFragment.confirmButton.setImageResource(R.drawable.ic_next);
                        return;
                    case 2:
                        FinalImageFragment.animateOut(FinalImageFragment.blurLayout, FinalImageFragment.mainMenuLayout);
                        FinalImageFragment.menuState = 0;
                        FinalImageFragment.confirmButton.setImageResource(R.drawable.ic_next);
                        return;
                    case 3:
                        FinalImageFragment.animateOut(FinalImageFragment.stickerCategoryLayout, FinalImageFragment.mainMenuLayout);
                        FinalImageFragment.menuState = 0;
                        FinalImageFragment.confirmButton.setImageResource(R.drawable.ic_next);
                        return;
                    // Level 4 is a sticker list opened from the category level 3, so back returns
                    // to 3, not to 0.
                    case 4:
                        FinalImageFragment.animateOut(FinalImageFragment.stickerRecycler, FinalImageFragment.stickerCategoryLayout);
                        FinalImageFragment.menuState = 3;
                        FinalImageFragment.confirmButton.setImageResource(R.drawable.ic_true);
                        return;
                    case 5:
                        FinalImageFragment.animateOut(FinalImageFragment.textMainLayout, FinalImageFragment.mainMenuLayout);
                        FinalImageFragment.menuState = 0;
                        // Leaving the text level also hides the text close button; no other case
                        // touches it.
                        FinalImageFragment.textCloseButton.setVisibility(View.GONE);
                        FinalImageFragment.confirmButton.setImageResource(R.drawable.ic_next);
                        return;
                    // Levels 6, 7 and 8 are children of the text level 5.
                    case 6:
                        FinalImageFragment.animateOut(FinalImageFragment.topRecycler, FinalImageFragment.textMainLayout);
                        FinalImageFragment.menuState = 5;
                        FinalImageFragment.confirmButton.setImageResource(R.drawable.ic_true);
                        return;
                    case 7:
                        // blurLayout serves both level 2 and level 7, so the state number, not the
                        // layout, decides whether back lands on the main menu or the text menu.
                        FinalImageFragment.animateOut(FinalImageFragment.blurLayout, FinalImageFragment.textMainLayout);
                        FinalImageFragment.menuState = 5;
                        FinalImageFragment.confirmButton.setImageResource(R.drawable.ic_true);
                        return;
                    case 8:
                        FinalImageFragment.animateOut(FinalImageFragment.fontsRecycler, FinalImageFragment.textMainLayout);
                        FinalImageFragment.menuState = 5;
                        FinalImageFragment.confirmButton.setImageResource(R.drawable.ic_true);
                        return;
                    case 9:
                        // The download container returns to the sticker categories (3) or the ABC
                        // categories (11) and reloads that list; a null currentCategory makes
                        // equals throw here.
                        if (FinalImageFragment.currentCategory.equals("Sticker")) {
                            FinalImageFragment.animateOut(FinalImageFragment.downloadContainer, FinalImageFragment.mainContainer);
                            FinalImageFragment.menuState = 3;
                            FinalImageFragment.loadStickerCategories();
                            FinalImageFragment.confirmButton.setImageResource(R.drawable.ic_true);
                            return;
                        }
                        FinalImageFragment.animateOut(FinalImageFragment.downloadContainer, FinalImageFragment.mainContainer);
                        FinalImageFragment.menuState = 11;
                        FinalImageFragment.loadAbcCategories();
                        FinalImageFragment.confirmButton.setImageResource(R.drawable.ic_true);
                        return;
                    case 10:
                        // Level 10 is the supplier fragment's background frame; setupList rebuilds
                        // the supplier list and needs that fragment's view to exist already, then
                        // back returns to level 9.
                        FinalImageFragment.animateOut(SquareStickerSupplierFragment.backgroundLayout, SquareStickerSupplierFragment.mainLayout);
                        SquareStickerSupplierFragment.setupList();
                        FinalImageFragment.menuState = 9;
                        FinalImageFragment.confirmButton.setImageResource(R.drawable.ic_true);
                        return;
                    case 11:
                        // Level 11 is the ABC category level reached from case 9; back leaves it
                        // for the main menu, as from level 3.
                        FinalImageFragment.animateOut(FinalImageFragment.stickerCategoryLayout, FinalImageFragment.mainMenuLayout);
                        FinalImageFragment.menuState = 0;
                        FinalImageFragment.confirmButton.setImageResource(R.drawable.ic_next);
                        return;
                    case 12:
                        // Level 12 sits under the filter level 1.
                        FinalImageFragment.animateOut(FinalImageFragment.filterSubMenuLayout, FinalImageFragment.filterMenuLayout);
                        FinalImageFragment.menuState = 1;
                        FinalImageFragment.confirmButton.setImageResource(R.drawable.ic_true);
                        return;
                    default:
                        // An unknown state uses up the press and changes nothing, so back stays
                        // inert until menuState holds a known value.
                        return;
                }
            } else {
                // On the main menu back does not leave at once; Yes runs ExitToMainCallback and No
                // runs DismissDialogCallback.
                ConfirmDialog dialog = new ConfirmDialog(this);
                // Touching outside can't dismiss the dialog, so one of its two buttons has to be
                // used.
                dialog.setCanceledOnTouchOutside(false);
                dialog.dialogType = 4;
                dialog.showCancel = true;
                dialog.title = "Start Service";
                dialog.message = "Application require permission to get news updates about this application";
                dialog.positiveText = "Yes";
                dialog.positiveListener = new ExitToMainCallback();
                dialog.negativeText = "No";
                dialog.negativeListener = new DismissDialogCallback();
                dialog.show();
            }
        } else {
            // Any other fragment, or an empty container where findFragmentById gives null, gets
            // the default back handling.
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.square_activity_crop);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // The activity starts on the editor fragment in R.id.container; a recreated one keeps the
        // fragment that the fragment manager restored.
        if (bundle == null) {
            EditorFragment editorFragment = new EditorFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace rather than add, so whatever the container already holds is removed.
            transaction.replace(R.id.container, editorFragment);
            transaction.commit();
        }
    }
}
