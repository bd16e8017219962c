/*
 * Robolectric tests of the square editor's host activity under back presses and under recreation.
 * The first test goes two panels deep in the editor and then in the result screen, and checks how
 * each back press lowers the static menuState. It then checks that the last back press asks for
 * confirmation: the negative answer keeps the activity and the positive one starts MainActivity.
 * The second test saves and destroys the activity on the result screen, rebuilds it from the saved
 * Bundle and checks that only the result fragment is in the container.
 */
package com.draronor.babyboykidsphotosuit.vq1.InstaSquare.activities;

import static app.editor.main.SquareEditorTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import app.dialog.ConfirmDialog;
import app.editor.main.EditorFragment;
import app.editor.main.SquareEditorTest;
import app.editor.main.filter.FinalImageFragment;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FragmentParentActivityTest {
    @Test
    public void backStepsOutPanelByPanelThenConfirmReturnsHome() throws Exception {
        FragmentParentActivity host = SquareEditorTest.openEditor();
        tap(EditorFragment.backgroundMenu);
        tap(EditorFragment.backgroundColorLayout);
        host.onBackPressed();
        // Two taps went two panels deep, so each back press lowers menuState by one, down to 0.
        assertEquals(1, EditorFragment.menuState);
        host.onBackPressed();
        assertEquals(0, EditorFragment.menuState);
        tap(EditorFragment.doneLayout);
        // The switch to FinalImageFragment is waited for rather than assumed, idling for up to
        // 5000 ms.
        assertTrue(AppDriver.idleUntil(() -> host.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FinalImageFragment, 5000));
        tap(host.findViewById(R.id.LL_Curve));
        tap(FinalImageFragment.acvPreview1);
        // A curve preview sets menuState to 12; one back press drops it straight to 1, not 11, and
        // the next to 0.
        assertEquals(12, FinalImageFragment.menuState);
        host.onBackPressed();
        assertEquals(1, FinalImageFragment.menuState);
        host.onBackPressed();
        assertEquals(0, FinalImageFragment.menuState);
        // At menuState 0 a back press opens a ConfirmDialog instead of leaving.
        host.onBackPressed();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        tap(dialog.negativeButton);
        // The negative answer closes the dialog and leaves the host running.
        assertFalse(dialog.isShowing() || host.isFinishing());
        host.onBackPressed();
        tap(((ConfirmDialog) ShadowDialog.getLatestDialog()).positiveButton);
        // The positive answer starts MainActivity; nextStarted waits up to 5000 ms for that
        // intent.
        Intent home = AppDriver.nextStarted(host, 5000);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void aRecreatedEditorKeepsTheScreenItWasOn() throws Exception {
        FragmentParentActivity host = SquareEditorTest.openEditor();
        tap(EditorFragment.doneLayout);
        assertTrue(AppDriver.idleUntil(() -> host.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FinalImageFragment, 5000));
        // as a rotation does: the host saves the screen's state, ends it and starts it anew with that state
        ActivityController<FragmentParentActivity> controller = ReflectionHelpers.getField(shadowOf(host), "controller");
        Bundle state = new Bundle();
        // saveInstanceState runs after stop, in the platform's order, so state holds the fragment
        // manager's records before destroy.
        controller.pause().stop().saveInstanceState(state).destroy();
        // The new activity reuses the old intent and is set up from state, so its fragments come
        // back from the Bundle.
        FragmentParentActivity again = Robolectric.buildActivity(FragmentParentActivity.class, host.getIntent()).setup(state).get();
        // A condition that is never true just runs the looper for 800 ms, letting pending fragment
        // work finish before the count.
        AppDriver.idleUntil(() -> false, 800);
        // If the restore also re-added another fragment, the count would be 2 and this would fail.
        assertEquals(1, again.getSupportFragmentManager().getFragments().size());
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FinalImageFragment);
    }
}
