/*
 * When the shared slide animation ends, hides the first view and chains a second animation. A
 * freshly loaded fast bottom animation replaces the shared slideAnimation, starts on the next view
 * and gets a HideViewAnimationListener to unhook it when done.
 */
package app.editor.main.filter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.draronor.babyboykidsphotosuit.vq1.R;

public final class ShowBottomAnimationListener implements Animation.AnimationListener
{
	private final View view;

	private final View nextView;

	public ShowBottomAnimationListener( final View view, final View nextView )
	{
		this.view = view;
		this.nextView = nextView;
	}

	@Override
	public void onAnimationEnd( final Animation animation )
	{
		// Detached before slideAnimation is replaced, so the old animation no longer points back
		// to this listener.
		FinalImageFragment.slideAnimation.setAnimationListener( null );
		this.view.clearAnimation( );
		this.view.setVisibility( View.GONE );
		FinalImageFragment.slideAnimation = AnimationUtils.loadAnimation( FinalImageFragment.context, R.anim.holder_bottom_fast );
		this.nextView.startAnimation( FinalImageFragment.slideAnimation );
		FinalImageFragment.slideAnimation.setAnimationListener( new HideViewAnimationListener( this.nextView ) );
		// The next view is made visible so the animation just started on it can be seen.
		this.nextView.setVisibility( View.VISIBLE );
	}

	@Override
	public void onAnimationRepeat( final Animation animation )
	{
	}

	@Override
	public void onAnimationStart( final Animation animation )
	{
	}
}
