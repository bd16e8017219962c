package app.editor.main;

import android.view.View;
import android.view.animation.Animation;

public final class FadeOutListener implements Animation.AnimationListener
{
	private final View fadingView;

	public FadeOutListener( final View fadingView )
	{
		this.fadingView = fadingView;
	}

	@Override
	public void onAnimationEnd( final Animation animation )
	{
		// Removes itself from the shared animation so later reuse won't call it, and hides the
		// faded view, which clearing the animation would otherwise show again at full opacity.
		EditorFragment.animation.setAnimationListener( null );
		fadingView.clearAnimation( );
		fadingView.setVisibility( View.GONE );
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
