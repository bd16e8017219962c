/*
 * Feeds the exit dialog's promo pager one page per entry of the list passed in, which it holds by
 * reference. Each page is an ImageView created on demand, added to the container and returned as
 * its own key. isViewFromObject therefore compares identity, and destroyItem removes that same
 * view.
 */
package app.exit.rating;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.List;

public class PromoPagerAdapter extends PagerAdapter {
	public Activity activity;
	public List<Promo> promos;

	public PromoPagerAdapter(Activity activity, List<Promo> promos) {
		this.activity = activity;
		this.promos = promos;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return promos.size();
	}

	/** Each page is the promo's banner; a tap opens the promo (PromoClickListener). */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView page = new ImageView(activity);
		// Picasso loads the banner asynchronously into the page, with no completion callback.
		Picasso.with(activity).load(promos.get(position).bannerUrl).into(page, null);
		page.setOnClickListener(new PromoClickListener(this, position));
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup view, int position, Object object) {
		view.removeView((View) object);
	}
}
