/*
 * When the shared slide animation ends, detaches itself and clears the animation from its view,
 * leaving the view's visibility unchanged.
 */
package app.editor.main.filter;

import android.view.View;
import android.view.animation.Animation;

public final class HideViewAnimationListener implements Animation.AnimationListener
{
	private final View view;

	public HideViewAnimationListener( final View view )
	{
		this.view = view;
	}

	@Override
	public void onAnimationEnd( final Animation animation )
	{
		// Unhooking first stops a later run of the same shared slideAnimation from calling this
		// listener again.
		FinalImageFragment.slideAnimation.setAnimationListener( null );
		this.view.clearAnimation( );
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
