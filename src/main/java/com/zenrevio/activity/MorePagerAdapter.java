/*
 * Supplies the banner page views to the More page ViewPager. Each page object is the view itself,
 * which is why isViewFromObject compares by identity.
 */
package com.zenrevio.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class MorePagerAdapter extends android.support.v4.view.PagerAdapter {
	ArrayList views;
	final MoreActivity activity;

	public MorePagerAdapter(MoreActivity activity, ArrayList views) {
		this.activity = activity;
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView((View) views.get(position));
		return views.get(position);
	}

	/**
	 * The view to remove is read from activity.pageViews; the handler passes that same list in as
	 * views, so both name the same page.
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
