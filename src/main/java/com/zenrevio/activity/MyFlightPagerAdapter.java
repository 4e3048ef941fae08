package com.zenrevio.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Supplies the My Flight banner page views to its ViewPager. Each page object is the view itself,
 * which is why isViewFromObject compares by identity.
 */
class MyFlightPagerAdapter extends android.support.v4.view.PagerAdapter {
	ArrayList items;
	final MyFlightActivity activity;

	public MyFlightPagerAdapter(MyFlightActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView((View) items.get(position));
		return items.get(position);
	}

	/**
	 * The view to remove is read from activity.pageViews; the handler passes that same list in as
	 * items, so both name the same page.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) activity.pageViews.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
