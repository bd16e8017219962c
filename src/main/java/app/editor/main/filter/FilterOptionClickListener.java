package app.editor.main.filter;

import android.view.View;

import it.sephiroth.android.library.widget.AdapterView;

/**
 * Tapping any thumbnail, even the selected one, records it and applies that entry's raw resource,
 * then filterGroup.
 */
public final class FilterOptionClickListener implements AdapterView.OnItemClickListener
{
	@Override
	public void onItemClick(
			AdapterView<?> parent,
			View v,
			int position,
			long iD
	)
	{
		// position must be a valid index into filterList.
		if ( FinalImageFragment.filterThumbAdapter.selectedIndex != position )
		{
			FinalImageFragment.filterThumbAdapter.selectedIndex = position;
			FinalImageFragment.baseFilter.setFromCurveFileInputStream( FinalImageFragment.context.getResources( )
			                      .openRawResource( FinalImageFragment.filterList.get( position ).resource ) );
			FinalImageFragment.gpuImageView.setFilter( FinalImageFragment.filterGroup );
		}
		else
		{
			FinalImageFragment.filterThumbAdapter.selectedIndex = position;
			FinalImageFragment.baseFilter.setFromCurveFileInputStream( FinalImageFragment.context.getResources( )
			                      .openRawResource( FinalImageFragment.filterList.get( position ).resource ) );
			FinalImageFragment.gpuImageView.setFilter( FinalImageFragment.filterGroup );
		}
	}
}
