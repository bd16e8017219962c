/*
 * On confirmation, dismisses the dialog, reloads the stored thumbnail into the shared GPU image
 * view and resets the owner's adjustment values before reapplying the filter chain.
 */
package app.editor.main.filter;

import app.dialog.ConfirmDialog;
import app.util.ImageStorageUtils;

public class ApplyImageCallback implements ConfirmDialog.ConfirmListener
{
	private final FinalImageFragment owner;

	public ApplyImageCallback( final FinalImageFragment owner )
	{
		this.owner = owner;
	}

	@Override
	public void onConfirm( final ConfirmDialog dialog )
	{
		dialog.dismiss( );
		FinalImageFragment.gpuImageView.setImage( ImageStorageUtils.thumbnailBitmap );
		// Defaults used by initFilterChain: brightness, contrast and saturation 50, vignette 75.
		this.owner.brightnessValue = 50;
		this.owner.contrastValue = 50;
		this.owner.saturationValue = 50;
		this.owner.vignetteValue = 75;
		// Runs after the reset so the chain is rebuilt from the default values rather than earlier
		// slider positions.
		FinalImageFragment.applyFilterChain( this.owner );
	}
}
