/*
 * Hosts the frame editor: onCreate puts a MagicFragment into R.id.Container and publishes the
 * activity through the static instance, and onBackPressed decides what Back does from the fragment
 * now in that container. With MagicFragment showing, Back opens a confirm dialog. With
 * StickerEditorFragment showing, Back reads the fragment's static menuState and steps one level
 * back through its panels, updating menuState and the done button icon to match. Back and the
 * editor share state only through static fields of StickerEditorFragment and
 * CreativeLabStickerSupplierFragment, so those fields must be set up before Back is pressed.
 */
package com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.fragment.filter.CreativeLabStickerSupplierFragment;
import com.draronor.babyboykidsphotosuit.vq1.R;

import app.download.receiver.MagicFragment;
import app.sticker.ui.StickerEditorFragment;
import app.ui.listeners.DismissDialogListener;
import app.ui.listeners.DismissOnlyDialogListener;
import app.ui.listeners.ExitToMainDialogListener;
import app.ui.listeners.ExitToMainListener;
import app.dialog.ConfirmDialog;

public class CreativeLabFrameActivity extends AppCompatActivity {
    /**
     * Static handle to the activity last created; it is assigned in onCreate and not cleared here.
     */
    public static AppCompatActivity instance;

    public static int frameIndex =0 ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creativelab_activity_main2);




        // Assigned before the fragment transaction, so code run from the new fragment can already
        // reach this activity.
        instance = this;







        // replace removes whatever is in Container, including a fragment restored after
        // recreation, and shows a fresh MagicFragment.
        MagicFragment creativeLabFragment = new MagicFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.Container, creativeLabFragment);
        ft.commit();




    }

    @Override
    public void onBackPressed() {

        // Whichever fragment occupies Container picks one of three branches below; an empty
        // container gives null, which matches neither instanceof test.
        Fragment editorFragment = getSupportFragmentManager().findFragmentById(R.id.Container);
        getSupportFragmentManager();

        if (editorFragment instanceof MagicFragment) {

            // While MagicFragment.downloadPanelState is 1, Back is swallowed: no dialog appears and the
            // default handling does not run.
            if (MagicFragment.downloadPanelState != 1) {

                // Touches outside are ignored, so the dialog closes only through one of its
                // buttons.
                ConfirmDialog dialog = new ConfirmDialog(CreativeLabFrameActivity.this);
                dialog.setCanceledOnTouchOutside(false);
                dialog.dialogType = 4;
                dialog.showCancel = true;
                dialog.title = "Start Service";
                dialog.message = "Application require permission to get news updates about this application";

                dialog.positiveListener = new ExitToMainListener(CreativeLabFrameActivity.this);
                dialog.positiveText = "Yes";

                // Set Callback method of No Button
                dialog.negativeListener = new DismissDialogListener(CreativeLabFrameActivity.this);
                dialog.negativeText = "No";
                dialog.show();
            }

        } else if (editorFragment instanceof StickerEditorFragment) {
            // Step back out of the open editor panel; at the top level ask before leaving
            switch (StickerEditorFragment.menuState) {
                case 0:

                    // Same dialog as the MagicFragment branch, but with the
                    // ExitToMainDialogListener and DismissOnlyDialogListener callbacks.
                    ConfirmDialog dialog = new ConfirmDialog(CreativeLabFrameActivity.this);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.dialogType = 4;
                    dialog.showCancel = true;
                    dialog.title = "Start Service";
                    dialog.message = "Application require permission to get news updates about this application";

                    dialog.positiveListener = new ExitToMainDialogListener(CreativeLabFrameActivity.this);
                    dialog.positiveText = "Yes";

                    // Set Callback method of No Button
                    dialog.negativeListener = new DismissOnlyDialogListener(CreativeLabFrameActivity.this);
                    dialog.negativeText = "No";
                    dialog.show();
                    break;

                // Each case swaps a pair of panels through switchPanel, sets menuState to the
                // stage it returns to, and sets the done icon: ic_next only when back at stage 0,
                // ic_true at any inner stage.
                case 1:
                    StickerEditorFragment.switchPanel(StickerEditorFragment.filterMainMenu, StickerEditorFragment.mainMenu);
                    StickerEditorFragment.menuState = 0;
                    StickerEditorFragment.doneButton.setImageResource(R.drawable.ic_next);
                    break;

                case 2:
                    StickerEditorFragment.switchPanel(StickerEditorFragment.adjustMenu, StickerEditorFragment.mainMenu);
                    StickerEditorFragment.menuState = 0;
                    StickerEditorFragment.doneButton.setImageResource(R.drawable.ic_next);
                    break;

                case 3:
                    StickerEditorFragment.switchPanel(StickerEditorFragment.stickerCategoryMenu, StickerEditorFragment.mainMenu);
                    StickerEditorFragment.menuState = 0;
                    StickerEditorFragment.doneButton.setImageResource(R.drawable.ic_next);
                    break;

                // Example: Back at stage 4 moves to stage 3, a second Back runs case 3 and reaches
                // stage 0 with ic_next, and a third shows the exit dialog.
                case 4:
                    StickerEditorFragment.switchPanel(StickerEditorFragment.stickerRecycler, StickerEditorFragment.stickerCategoryMenu);
                    StickerEditorFragment.menuState = 3;
                    StickerEditorFragment.doneButton.setImageResource(R.drawable.ic_true);
                    break;

                // Leaving stage 5 also hides closeTextButton. Stages 6 to 8 return to stage 5 and
                // leave closeTextButton as it is.
                case 5:
                    StickerEditorFragment.switchPanel(StickerEditorFragment.textMenu, StickerEditorFragment.mainMenu);
                    StickerEditorFragment.menuState = 0;
                    StickerEditorFragment.closeTextButton.setVisibility(View.GONE);
                    StickerEditorFragment.doneButton.setImageResource(R.drawable.ic_next);
                    break;

                case 6:
                    StickerEditorFragment.switchPanel(StickerEditorFragment.topRecycler, StickerEditorFragment.textMenu);
                    StickerEditorFragment.menuState = 5;
                    StickerEditorFragment.doneButton.setImageResource(R.drawable.ic_true);
                    break;

                case 7:
                    StickerEditorFragment.switchPanel(StickerEditorFragment.adjustMenu, StickerEditorFragment.textMenu);
                    StickerEditorFragment.menuState = 5;
                    StickerEditorFragment.doneButton.setImageResource(R.drawable.ic_true);
                    break;

                case 8:
                    StickerEditorFragment.switchPanel(StickerEditorFragment.fontRecycler, StickerEditorFragment.textMenu);
                    StickerEditorFragment.menuState = 5;
                    StickerEditorFragment.doneButton.setImageResource(R.drawable.ic_true);
                    break;

                case 9:
                    // mode must be non-null here. "Sticker" returns to stage 3 with the sticker
                    // list reloaded, and any other value returns to stage 11 with the effect list
                    // reloaded.
                    if(StickerEditorFragment.mode.equals("Sticker")) {

                        StickerEditorFragment.switchPanel(StickerEditorFragment.downloadContainer, StickerEditorFragment.mainContainer);
                        StickerEditorFragment.menuState = 3;
                        StickerEditorFragment.loadStickerCategories();
                        StickerEditorFragment.doneButton.setImageResource(R.drawable.ic_true);
                    }
                    else {

                        StickerEditorFragment.switchPanel(StickerEditorFragment.downloadContainer, StickerEditorFragment.mainContainer);
                        StickerEditorFragment.menuState = 11;
                        StickerEditorFragment.loadAbcCategories();
                        StickerEditorFragment.doneButton.setImageResource(R.drawable.ic_true);
                    }
                    break;

                // Works on CreativeLabStickerSupplierFragment's panels and rebuilds its list, then
                // returns to stage 9, so the next Back runs case 9.
                case 10:
                    StickerEditorFragment.switchPanel(CreativeLabStickerSupplierFragment.backgroundLayout, CreativeLabStickerSupplierFragment.mainLayout);
                    CreativeLabStickerSupplierFragment.setupList();
                    StickerEditorFragment.menuState = 9;
                    StickerEditorFragment.doneButton.setImageResource(R.drawable.ic_true);
                    break;

                // Uses the same panels as case 3 and also lands on stage 0.
                case 11:
                    StickerEditorFragment.switchPanel(StickerEditorFragment.stickerCategoryMenu, StickerEditorFragment.mainMenu);
                    StickerEditorFragment.menuState = 0;
                    StickerEditorFragment.doneButton.setImageResource(R.drawable.ic_next);
                    break;

                // Returns to stage 1, so a further Back runs case 1 and reaches stage 0.
                case 12:
                    StickerEditorFragment.switchPanel(StickerEditorFragment.filterSubMenu, StickerEditorFragment.filterMenu);
                    StickerEditorFragment.menuState = 1;
                    StickerEditorFragment.doneButton.setImageResource(R.drawable.ic_true);
                    break;

            }

        } else
            super.onBackPressed();
    }


}
