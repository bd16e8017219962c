package app.editor.main.filter;

import android.view.View;

import f.a.a.a.b.g_2;

/**
 * Tapping any thumbnail, even the selected one, records it and applies that entry's raw resource,
 * then filterGroup.
 */
public final class FilterItemClickListener implements g_2.c_2
{
	@Override
	public void a(
			g_2<?> parent,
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
