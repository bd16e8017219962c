/*
 * Reacts to the exit dialog's rating bar. Any change stores "rated_app", so later dialogs skip the
 * rating panel.
 */
package app.exit.rating;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RatingBar;
import android.widget.Toast;

import app.remote.HomeConfig;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
	public final ExitAppDialog host;

	public RatingChangeListener(ExitAppDialog dialog) {
		host = dialog;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		if(host.activity != null) {
			SharedPreferences.Editor editor = host.activity.getSharedPreferences("CHUMOB+CO.,+LTD.", Context.MODE_PRIVATE).edit();
			editor.putBoolean("rated_app", true);
			editor.commit();
		}
		// Only ratings strictly above 3 (for example 3.5 or 4) show the toast, open this app's
		// store page and finish the host activity; fromUser is not checked.
		if(rating > 3) {
			Toast.makeText(host
				.activity,
				"Thanks you very much! Please scroll down and review in Google Play..",
				Toast.LENGTH_SHORT).show();
			HomeConfig.openStorePage(host
				.activity, host.activity.getPackageName());
			host.activity.finish();
		}
	}
}
