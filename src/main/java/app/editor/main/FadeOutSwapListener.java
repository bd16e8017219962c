/*
 * When the shared fade-out animation ends, detaches itself, hides the faded view, then slides the
 * other view in and shows it, swapping one panel for another.
 */
package app.editor.main;

import android.view.View;
import android.view.animation.Animation;

public final class FadeOutSwapListener implements Animation.AnimationListener
{
	private final View fadingView;

	private final View shownView;

	public FadeOutSwapListener( final View fadingView, final View shownView )
	{
		this.fadingView = fadingView;
		this.shownView = shownView;
	}

	@Override
	public void onAnimationEnd( final Animation animation )
	{
		// Unhooking first keeps a later reuse of the shared EditorFragment.animation from
		// repeating this swap.
		EditorFragment.animation.setAnimationListener( null );
		fadingView.clearAnimation( );
		fadingView.setVisibility( View.GONE );
		EditorFragment.slideIn( shownView );
		shownView.setVisibility( View.VISIBLE );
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
