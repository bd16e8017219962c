/*
 * Resets text opacity to fully opaque when the clear-opacity icon is tapped, keeping the seek bar,
 * the stored value and the percentage label in step.
 */
package app.editor.main;

import android.view.View;

import com.draronor.babyboykidsphotosuit.vq1.R;

public class ClearOpacityClickListener implements View.OnClickListener
{
	private final EditorFragment owner;

	public ClearOpacityClickListener( final EditorFragment owner )
	{
		this.owner = owner;
	}

	@Override
	public void onClick( final View view )
	{
		switch ( view.getId( ) )
		{
			case R.id.ic_clear_opacity:
				this.owner.textOpacitySeekBar.setProgress( 255 );
				this.owner.textOpacity = 255;
				// Integer maths turns the 0–255 alpha into a percent: 255 * 100 / 255 = 100, so
				// the label reads 100%.
				this.owner.textOpacityValue.setText( "" + this.owner.textOpacity * 100 / 255 + "%" );
				break;
		}
	}
}
