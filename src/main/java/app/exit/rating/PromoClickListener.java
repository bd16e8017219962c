/*
 * Opens a promo in the store when its pager page is tapped, looking the promo up by position in
 * the adapter's list at click time.
 */
package app.exit.rating;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.remote.HomeConfig;

public class PromoClickListener implements View.OnClickListener {
	public final PromoPagerAdapter adapter;
	public final int position;

	public PromoClickListener(PromoPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// A non-empty package name is sent to HomeConfig.openStorePage; otherwise the prebuilt
		// storeUrl is opened with an ACTION_VIEW intent.
		if(adapter.promos.get(position).packageName != null && adapter.promos.get(position).packageName.length() > 0) {
			HomeConfig.openStorePage(adapter.activity, adapter.promos.get(position).packageName);
		} else {
			adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse(adapter.promos.get(position).storeUrl)));
		}
	}
}
