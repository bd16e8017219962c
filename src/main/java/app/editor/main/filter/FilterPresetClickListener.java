/*
 * Handles taps on filter preset thumbnails. It marks the tapped position as selected in the shared
 * thumbnail adapter, loads that preset's curve resource into the shared tone-curve filter, and
 * sets the filter group on the GPU view again so the new curve shows. It reads the list held in
 * filterList, which showFilterPresets replaces whenever a different group opens.
 */
package app.editor.main.filter;

import android.view.View;

import app.filter.adapter.FilterAdapter;
import it.sephiroth.android.library.widget.AdapterView;

/**
 * Applies the tapped filter through static fields of FinalImageFragment, which must all be set
 * before the first tap arrives.
 */
public final class FilterPresetClickListener implements AdapterView.OnItemClickListener {
   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Tapping the item that is already selected reloads its filter the same way. position must
      // be a valid index into filterList.
      if(FinalImageFragment.filterThumbAdapter.selectedIndex != position) {
         FilterAdapter adapter = FinalImageFragment.filterThumbAdapter;
         adapter.selectedIndex = position;
         FinalImageFragment.baseFilter.setFromCurveFileInputStream(FinalImageFragment.context.getResources().openRawResource(FinalImageFragment.filterList.get(position).resource));
         // Setting the same group on the view again makes it render with the curve just loaded.
         FinalImageFragment.gpuImageView.setFilter(FinalImageFragment.filterGroup);
      } else {
         FilterAdapter adapter = FinalImageFragment.filterThumbAdapter;
         adapter.selectedIndex = position;
         FinalImageFragment.baseFilter.setFromCurveFileInputStream(FinalImageFragment.context.getResources().openRawResource(FinalImageFragment.filterList.get(position).resource));
         FinalImageFragment.gpuImageView.setFilter(FinalImageFragment.filterGroup);
      }
   }
}
