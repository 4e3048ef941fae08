package com.zenrevio.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages are the prebuilt views passed in; an item object is its own view, as isViewFromObject
 * checks by identity.
 */
class MorePagerAdapter extends android.support.v4.view.PagerAdapter {
	ArrayList menus;
	final MoreActivity activity;

	public MorePagerAdapter(MoreActivity activity, ArrayList menus) {
		this.activity = activity;
		this.menus = menus;
	}

	@Override
	public int getCount() {
		return menus.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView((View) menus.get(position));
		return menus.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) activity.items.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
