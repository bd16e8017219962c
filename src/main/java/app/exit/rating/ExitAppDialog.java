/*
 * Builds a non-cancelable exit dialog from a custom layout, with Exit and Cancel buttons handled
 * by ExitDialogCallback. Its body shows either a rating panel or an auto-scrolling promo pager,
 * chosen from the stored "open_exit_app_rating" counter and "rated_app" flag. The rating panel's
 * store icon and rating bar are wired to ReviewButtonListener and RatingChangeListener, which both
 * set that flag. Each new dialog takes the next promo from HomeConfig.promoItems through the
 * shared AppState.promoIndex and hands it to PromoPagerAdapter.
 */
package app.exit.rating;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.draronor.babyboykidsphotosuit.vq1.R;

import app.remote.model.HomeAdData;
import app.core.ui.common.util.AppState;
import app.remote.HomeConfig;

import java.util.ArrayList;
import java.util.List;

public class ExitAppDialog {
	public PromoPagerAdapter promoAdapter;
	public Activity activity;
	public AppDialog dialog;
	public View reviewAppView;
	public List<Promo> promos;
	public AutoScrollViewPager promoPager;
	public HomeAdData.AdItem currentPromo;

	public ExitAppDialog(Activity hostActivity) {
		activity = hostActivity;
		AppDialog.Builder builder = new AppDialog.Builder(activity);
		builder.customView = LayoutInflater.from(builder.context).inflate(R.layout.dialog_exit_app, null);
		builder.cancelable = false;

		builder.positiveText = "Exit";
		builder.negativeText = "Cancel";

		builder.positiveColor = builder.context.getResources().getColor(R.color.red_e73a3d);
		builder.negativeColor = builder.context.getResources().getColor(R.color.colorPrimary);
		builder.neutralColor = builder.context.getResources().getColor(R.color.md_material_blue_600);

		builder.callback = new ExitDialogCallback(this, activity);

		// With no content, no list and no custom view, the title is shown as the content
		if((builder.content == null || builder.content.toString().trim().length() == 0) && builder.title != null) {
			if((builder.items == null || builder.items.length == 0) && builder.customView == null && builder.adapter == null) {
				builder.content = builder.title;
				builder.title = null;
			}
		}
		// The layout is read back through dialog.builder, so the views found below belong to the
		// inflated custom view passed in above.
		dialog = new AppDialog(builder);

		View layout = dialog.builder.customView;

		reviewAppView = layout.findViewById(R.id.rlReviewApp);
		promoPager = (AutoScrollViewPager) layout.findViewById(R.id.view_pager);
		// The review panel starts hidden and is shown only in the else branch below.
		reviewAppView.setVisibility(View.GONE);

		// With no activity or no stored value, the counter reads as 0.
		int availableSwipes = activity == null ? 0 : activity.getSharedPreferences("CHUMOB+CO.,+LTD.", Context.MODE_PRIVATE).getInt("open_exit_app_rating", 0);
		// A positive counter is bumped and saved (2 becomes 3), and the rating panel stays hidden;
		// this constructor never brings it back to zero.
		if(availableSwipes > 0) {
			availableSwipes += 1;
			if(activity != null) {
				SharedPreferences.Editor editor = activity.getSharedPreferences("CHUMOB+CO.,+LTD.", Context.MODE_PRIVATE).edit();
				editor.putInt("open_exit_app_rating", availableSwipes);
				editor.commit();
			}
		} else {
			// At zero, the pager is hidden and the rating panel shown instead, unless "rated_app"
			// has already been stored.
			if(activity == null || !activity.getSharedPreferences("CHUMOB+CO.,+LTD.", Context.MODE_PRIVATE).getBoolean("rated_app", false)) {
				promoPager.setVisibility(View.GONE);
				reviewAppView.setVisibility(View.VISIBLE);
				((TextView) layout.findViewById(R.id.tvHelpRateAppTip)).setText(activity
					.getString(R.string.app_name) + "!");
				((ImageView) layout.findViewById(R.id.playstore)).setOnClickListener(new ReviewButtonListener(this));
				((RatingBar) layout.findViewById(R.id.ratingBar)).setOnRatingBarChangeListener(new RatingChangeListener(this));
			}
		}

		promos = new ArrayList<>();

		// Takes the promo at the shared index and then advances it, wrapping to 0: with 3 items,
		// index 2 yields the last item and resets to 0. promoItems must be non-empty, or get
		// throws.
		currentPromo = HomeConfig.promoItems.get(AppState.promoIndex);
		AppState.promoIndex++;
		if(AppState.promoIndex > HomeConfig.promoItems.size() - 1) {
			AppState.promoIndex = 0;
		}

		promos = new ArrayList<>();
		Promo promo = new Promo();
		promo.name = currentPromo.appName;
		// The icon and banner paths are joined onto a fixed host prefix, and the store URL is
		// built from the package name.
		promo.iconUrl = new StringBuilder().append("http://promo.example/")
			.append(currentPromo.iconUrl)
			.toString();
		promo.description = currentPromo.description;
		promo.rating = currentPromo.rating;
		promo.category = currentPromo.category;
		promo.bannerUrl = new StringBuilder().append("http://promo.example/")
			.append(currentPromo.bannerUrl)
			.toString();
		promo.storeUrl = new StringBuilder().append("https://play.google.com/store/apps/details?id=")
			.append(currentPromo.packageName)
			.toString();
		promo.packageName = currentPromo.packageName;
		// A promo whose package name contains this app's own package is left out, which leaves the
		// pager with zero pages; a null package name is still added.
		if(promo.packageName == null || !promo.packageName.contains(hostActivity.getPackageName())) {
			promos.add(promo);
		}
		// The adapter is set in a posted Runnable, so it runs later from the pager's message queue
		// rather than during construction; the pager then cycles through pages every 2000 ms.
		promoPager.post(() -> {
			promoAdapter = new PromoPagerAdapter(hostActivity, ExitAppDialog.this.promos);
			promoPager.setAdapter(promoAdapter);
			promoPager.startAutoScroll();
			promoPager.setCycle(true);
			promoPager.setInterval(2000L);
		});
	}
}
