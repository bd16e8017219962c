/*
 * Handles the store-icon tap in the rating panel. It stores "rated_app" so the panel is not shown
 * again, then shows a toast, opens this app's own store page and finishes the host activity.
 */
package app.exit.rating;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import app.remote.HomeConfig;

public class ReviewButtonListener implements View.OnClickListener {
	public final ExitAppDialog host;

	public ReviewButtonListener(ExitAppDialog dialog) {
		host = dialog;
	}

	@Override
	public void onClick(View v) {
		if(host.activity != null) {
			SharedPreferences.Editor editor = host.activity.getSharedPreferences("CHUMOB+CO.,+LTD.", Context.MODE_PRIVATE).edit();
			editor.putBoolean("rated_app", true);
			editor.commit();
		}
		Toast.makeText(host.activity,
			"Thanks you very much! Please scroll down and review in Google Play..",
			Toast.LENGTH_SHORT)
			.show();
		// Unlike RatingChangeListener, no rating threshold applies here.
		HomeConfig.openStorePage(host
			.activity, host.activity.getPackageName());
		host.activity.finish();
	}
}
