package com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity;

import android.os.Bundle;
import android.view.View;

import c.a.a.m;
import c.k.a.A;
import c.k.a.h_2;

import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.feagment.filter.PhotoMagicStickerSupplierFragment;
import com.draronor.babyboykidsphotosuit.vq1.R;

import app.photosuit.common.core.dialog.ConfirmDialog;
import app.ui.preview.DialogConfirmMainListener;
import app.ui.preview.DialogConfirmMainListenerB;
import app.ui.preview.DialogDismissListener;
import app.ui.preview.DialogDismissListenerB;
import app.editor.sticker.EditorFragment;
import app.download.ui.MainFragment;

/**
 * Back handling depends on which fragment sits in R.id.Container: MainFragment, EditorFragment, or
 * anything else, which gets the default behaviour.
 */
public class PhotoMagicFrameActivity extends m {

    @Override
    public void onBackPressed() {
        h_2 fragment = d().a(R.id.Container);

        if (fragment instanceof MainFragment) {
            // With MainFragment showing, back never closes the activity here. When state is 1
            // nothing happens at all; otherwise the Yes/No listeners decide.
            if (MainFragment.state != 1) {
                ConfirmDialog dialog = new ConfirmDialog(this);
                // A touch outside the dialog does not dismiss it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.dialogType = 4;
                dialog.showNegativeButton = true;
                dialog.titleText = "Start Service";
                dialog.messageText = "Application require permission to get news updates about this application";
                dialog.confirmListener = new DialogConfirmMainListener(this);
                dialog.positiveText = "Yes";
                dialog.dismissListener = new DialogDismissListener(this);
                dialog.negativeText = "No";
                dialog.show();
            }
        } else if (fragment instanceof EditorFragment) {

            // Each menu state steps back to its parent menu; at the top level the user is asked before leaving
            switch (EditorFragment.menuState) {

                // States 1, 2, 3, 5 and 11 return to the main menu (state 0) and restore ic_next.
                // Nested states 4, 6, 7, 8 and 12 return to their parent menu and keep ic_true.
                // Any value not listed matches no case, so back does nothing.
                case 1:
                    EditorFragment.animateOut(EditorFragment.filterMainMenu, EditorFragment.mainMenu);
                    EditorFragment.menuState = 0;
                    EditorFragment.confirmButton.setImageResource(R.drawable.ic_next);
                    break;

                case 2:
                    EditorFragment.animateOut(EditorFragment.blurMenu, EditorFragment.mainMenu);
                    EditorFragment.menuState = 0;
                    EditorFragment.confirmButton.setImageResource(R.drawable.ic_next);
                    break;

                case 3:
                    EditorFragment.animateOut(EditorFragment.stickerCategoryMenu, EditorFragment.mainMenu);
                    EditorFragment.menuState = 0;
                    EditorFragment.confirmButton.setImageResource(R.drawable.ic_next);
                    break;

                case 4:
                    EditorFragment.animateOut(EditorFragment.stickerMenu, EditorFragment.stickerCategoryMenu);
                    EditorFragment.menuState = 3;
                    EditorFragment.confirmButton.setImageResource(R.drawable.ic_true);
                    break;


                case 5:
                    EditorFragment.animateOut(EditorFragment.textMenu, EditorFragment.mainMenu);
                    EditorFragment.menuState = 0;
                    // Only the text menu has a close button that must be hidden when going back to
                    // the main menu.
                    EditorFragment.closeTextButton.setVisibility(View.GONE);
                    EditorFragment.confirmButton.setImageResource(R.drawable.ic_next);
                    break;

                case 6:
                    EditorFragment.animateOut(EditorFragment.topRecycler, EditorFragment.textMenu);
                    EditorFragment.menuState = 5;
                    EditorFragment.confirmButton.setImageResource(R.drawable.ic_true);
                    break;

                case 7:
                    EditorFragment.animateOut(EditorFragment.blurMenu, EditorFragment.textMenu);
                    EditorFragment.menuState = 5;
                    EditorFragment.confirmButton.setImageResource(R.drawable.ic_true);
                    break;


                case 8:
                    EditorFragment.animateOut(EditorFragment.fontRecycler, EditorFragment.textMenu);
                    EditorFragment.menuState = 5;
                    EditorFragment.confirmButton.setImageResource(R.drawable.ic_true);

                    break;

                case 9:

                    // State 9 goes back to state 3 in "Sticker" mode and to state 11 otherwise,
                    // reloading that mode's categories. currentMode must be non-null here.
                    if (EditorFragment.currentMode.equals("Sticker")) {

                        EditorFragment.animateOut(EditorFragment.downloadContainer, EditorFragment.mainContainer);
                        EditorFragment.menuState = 3;
                        EditorFragment.loadStickerCategories();
                        EditorFragment.confirmButton.setImageResource(R.drawable.ic_true);

                    } else {
                        EditorFragment.animateOut(EditorFragment.downloadContainer, EditorFragment.mainContainer);
                        EditorFragment.menuState = 11;
                        EditorFragment.loadAbcCategories();
                        EditorFragment.confirmButton.setImageResource(R.drawable.ic_true);
                    }

                    break;

                case 10:

                    // State 10 uses PhotoMagicStickerSupplierFragment's layouts. Back returns to
                    // its supplier list, which is reloaded, and to state 9.
                    EditorFragment.animateOut(PhotoMagicStickerSupplierFragment.backgroundLayout,
                            PhotoMagicStickerSupplierFragment.supplierLayout);
                    PhotoMagicStickerSupplierFragment.loadSupplierList();
                    EditorFragment.menuState = 9;
                    EditorFragment.confirmButton.setImageResource(R.drawable.ic_true);

                    break;

                case 11:

                    // State 11 leaves the same stickerCategoryMenu view as state 3.
                    EditorFragment.animateOut(EditorFragment.stickerCategoryMenu, EditorFragment.mainMenu);

                    EditorFragment.menuState = 0;

                    EditorFragment.confirmButton.setImageResource(R.drawable.ic_next);
                    break;


                case 12:
                    EditorFragment.animateOut(EditorFragment.filterSubMenu, EditorFragment.filterMenu);

                    EditorFragment.menuState = 1;

                    EditorFragment.confirmButton.setImageResource(R.drawable.ic_true);
                    break;

                case 0:

                    ConfirmDialog dialog = new ConfirmDialog(this);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.dialogType = 4;
                    dialog.showNegativeButton = true;
                    dialog.titleText = "Start Service";
                    dialog.messageText = "Application require permission to get news updates about this application";
                    // Uses the B listener variants, unlike the MainFragment branch.
                    dialog.confirmListener = new DialogConfirmMainListenerB(this);
                    dialog.positiveText = "Yes";
                    dialog.dismissListener = new DialogDismissListenerB(this);
                    dialog.negativeText = "No";
                    dialog.show();
                    break;
            }
        } else {
            super.onBackPressed();
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A new MainFragment is added to R.id.Container on every create, whether or not
        // savedInstanceState is null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pip_activity_main2);
        MainFragment fragment = new MainFragment();
        A transaction = d().a();
        transaction.a(R.id.Container, fragment);
        transaction.a();


    }
}
