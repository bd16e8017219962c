/*
 * Hosts one fragment container and handles the system back key according to which fragment is
 * showing there. onCreate puts a MainFragment in R.id.Container on a first start. onBackPressed
 * reads static state kept on MainFragment and StickerEditorFragment, namely a download panel state
 * and a numbered menu state. From that it either asks for confirmation, steps a sticker editor
 * menu back one level, or falls through to the default back handling. The menu steps write
 * StickerEditorFragment's static menuState, panels and confirm button directly, so this activity
 * and that fragment must agree on what each menu number means.
 */
package com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.feagment.filter.PhotoMagicStickerSupplierFragment;
import com.draronor.babyboykidsphotosuit.vq1.R;

import app.dialog.ConfirmDialog;
import app.ui.preview.DialogConfirmMainListener;
import app.ui.preview.DialogDismissListener;
import app.editor.sticker.StickerEditorFragment;
import app.download.ui.MainFragment;

/**
 * Back handling depends on which fragment sits in R.id.Container: MainFragment,
 * StickerEditorFragment, or anything else, which gets the default behaviour.
 */
public class PhotoMagicFrameActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // Looked up on each press, so the branch follows whatever fragment has been swapped into
        // the container since the activity started.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.Container);

        if (fragment instanceof MainFragment) {
            // When the download panel state is 1, nothing happens: the press is consumed without a
            // dialog and without calling super, so the activity stays open.
            if (MainFragment.downloadPanelState != 1) {
                // Same dialog as menu state 0 below; its Yes and No buttons get listeners built
                // with this activity, and those listeners decide what happens next.
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setCanceledOnTouchOutside(false);
                dialog.dialogType = 4;
                dialog.showCancel = true;
                dialog.title = "Start Service";
                dialog.message = "Application require permission to get news updates about this application";
                dialog.positiveListener = new DialogConfirmMainListener(this);
                dialog.positiveText = "Yes";
                dialog.negativeListener = new DialogDismissListener(this);
                dialog.negativeText = "No";
                dialog.show();
            }
        } else if (fragment instanceof StickerEditorFragment) {

            // Each menu state steps back to its parent menu; at the top level the user is asked before leaving
            switch (StickerEditorFragment.menuState) {

                // Cases 1, 2, 3, 5 and 11 return to the top menu (state 0) and restore the ic_next
                // icon. Cases 4, 6, 7, 8, 9, 10 and 12 step back to an intermediate menu and show
                // ic_true, because the user is still inside a sub-menu.
                case 1:
                    // animateOut takes the panel being left first and the panel to return to
                    // second, in every case.
                    StickerEditorFragment.animateOut(StickerEditorFragment.filterMainMenu, StickerEditorFragment.mainMenu);
                    StickerEditorFragment.menuState = 0;
                    StickerEditorFragment.confirmButton.setImageResource(R.drawable.ic_next);
                    break;

                case 2:
                    StickerEditorFragment.animateOut(StickerEditorFragment.blurMenu, StickerEditorFragment.mainMenu);
                    StickerEditorFragment.menuState = 0;
                    StickerEditorFragment.confirmButton.setImageResource(R.drawable.ic_next);
                    break;

                case 3:
                    StickerEditorFragment.animateOut(StickerEditorFragment.stickerCategoryMenu, StickerEditorFragment.mainMenu);
                    StickerEditorFragment.menuState = 0;
                    StickerEditorFragment.confirmButton.setImageResource(R.drawable.ic_next);
                    break;

                case 4:
                    // Backing out of a sticker list returns to the category menu (state 3) rather
                    // than to the top menu.
                    StickerEditorFragment.animateOut(StickerEditorFragment.stickerMenu, StickerEditorFragment.stickerCategoryMenu);
                    StickerEditorFragment.menuState = 3;
                    StickerEditorFragment.confirmButton.setImageResource(R.drawable.ic_true);
                    break;


                case 5:
                    StickerEditorFragment.animateOut(StickerEditorFragment.textMenu, StickerEditorFragment.mainMenu);
                    StickerEditorFragment.menuState = 0;
                    // The text close button is hidden only when leaving state 5 for the top menu;
                    // the text sub-panels in states 6 to 8 leave it as it is.
                    StickerEditorFragment.closeTextButton.setVisibility(View.GONE);
                    StickerEditorFragment.confirmButton.setImageResource(R.drawable.ic_next);
                    break;

                case 6:
                    // States 6, 7 and 8 are panels opened from the text menu, so back returns to
                    // it as state 5.
                    StickerEditorFragment.animateOut(StickerEditorFragment.topRecycler, StickerEditorFragment.textMenu);
                    StickerEditorFragment.menuState = 5;
                    StickerEditorFragment.confirmButton.setImageResource(R.drawable.ic_true);
                    break;

                case 7:
                    StickerEditorFragment.animateOut(StickerEditorFragment.blurMenu, StickerEditorFragment.textMenu);
                    StickerEditorFragment.menuState = 5;
                    StickerEditorFragment.confirmButton.setImageResource(R.drawable.ic_true);
                    break;


                case 8:
                    StickerEditorFragment.animateOut(StickerEditorFragment.fontRecycler, StickerEditorFragment.textMenu);
                    StickerEditorFragment.menuState = 5;
                    StickerEditorFragment.confirmButton.setImageResource(R.drawable.ic_true);

                    break;

                case 9:

                    // Leaving the download container reloads the category list for the current
                    // mode, so newly fetched items can appear. "Sticker" returns to state 3 with
                    // sticker categories; any other mode returns to state 11 with the other
                    // categories. currentMode must be non-null, because equals is called on it.
                    if (StickerEditorFragment.currentMode.equals("Sticker")) {

                        StickerEditorFragment.animateOut(StickerEditorFragment.downloadContainer, StickerEditorFragment.mainContainer);
                        StickerEditorFragment.menuState = 3;
                        StickerEditorFragment.loadStickerCategories();
                        StickerEditorFragment.confirmButton.setImageResource(R.drawable.ic_true);

                    } else {
                        StickerEditorFragment.animateOut(StickerEditorFragment.downloadContainer, StickerEditorFragment.mainContainer);
                        StickerEditorFragment.menuState = 11;
                        StickerEditorFragment.loadAbcCategories();
                        StickerEditorFragment.confirmButton.setImageResource(R.drawable.ic_true);
                    }

                    break;

                case 10:

                    // State 10 uses layouts held statically on PhotoMagicStickerSupplierFragment;
                    // backing out reloads the supplier list and returns to state 9.
                    StickerEditorFragment.animateOut(PhotoMagicStickerSupplierFragment.backgroundLayout,
                            PhotoMagicStickerSupplierFragment.supplierLayout);
                    PhotoMagicStickerSupplierFragment.loadSupplierList();
                    StickerEditorFragment.menuState = 9;
                    StickerEditorFragment.confirmButton.setImageResource(R.drawable.ic_true);

                    break;

                case 11:

                    // State 11 leaves through the same category panel as state 3, back to the top
                    // menu.
                    StickerEditorFragment.animateOut(StickerEditorFragment.stickerCategoryMenu, StickerEditorFragment.mainMenu);

                    StickerEditorFragment.menuState = 0;

                    StickerEditorFragment.confirmButton.setImageResource(R.drawable.ic_next);
                    break;


                case 12:
                    // The filter sub-menu returns to the filter menu as state 1, from which one
                    // more press reaches the top.
                    StickerEditorFragment.animateOut(StickerEditorFragment.filterSubMenu, StickerEditorFragment.filterMenu);

                    StickerEditorFragment.menuState = 1;

                    StickerEditorFragment.confirmButton.setImageResource(R.drawable.ic_true);
                    break;

                // At the top level the press does not leave by itself; only the dialog's listeners
                // can act. A menuState outside 0 to 12 matches no case, so that press does
                // nothing.
                case 0:

                    ConfirmDialog dialog = new ConfirmDialog(this);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.dialogType = 4;
                    dialog.showCancel = true;
                    dialog.title = "Start Service";
                    dialog.message = "Application require permission to get news updates about this application";
                    dialog.positiveListener = new DialogConfirmMainListener(this);
                    dialog.positiveText = "Yes";
                    dialog.negativeListener = new DialogDismissListener(this);
                    dialog.negativeText = "No";
                    dialog.show();
                    break;
            }
        } else {
            // Any other fragment, including an empty container where findFragmentById returns
            // null, gets the default back behaviour.
            super.onBackPressed();
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A new MainFragment is added to R.id.Container on a fresh create only; a recreated
        // activity gets back the fragments it had.
        super.onCreate(savedInstanceState);
        // The layout must provide R.id.Container, since both the fragment transaction and the back
        // lookup use that id.
        setContentView(R.layout.pip_activity_main2);
        if (savedInstanceState == null) {
            MainFragment fragment = new MainFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace rather than add, so any fragment already in the container is removed first.
            transaction.replace(R.id.Container, fragment);
            transaction.commit();
        }


    }
}
