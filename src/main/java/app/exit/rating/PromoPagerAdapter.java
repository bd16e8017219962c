package app.exit.rating;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import c.x.a.a_2;

import java.util.List;

public class PromoPagerAdapter extends a_2 {
	public Activity activity;
	public List<Promo> promos;

	public PromoPagerAdapter(Activity activity, List<Promo> promos) {
		this.activity = activity;
		this.promos = promos;
	}

	/**
	 * Each page object is the view itself, so an identity comparison is enough.
	 */
	@Override
	public boolean a(View view, Object object) {
		return view == object;
	}

	@Override
	public int a() {
		return promos.size();
	}

	/** Each page is the promo's banner; a tap opens the promo (PromoClickListener). */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView page = new ImageView(activity);
		e.k.a.A.a(activity).a(promos.get(position).bannerUrl).a(page, null);
		page.setOnClickListener(new PromoClickListener(this, position));
		container.addView(page);
		return page;
	}

	/**
	 * Removing the view is the only teardown done for a page.
	 */
	@Override
	public void a(ViewGroup view, int position, Object object) {
		view.removeView((View) object);
	}
}
