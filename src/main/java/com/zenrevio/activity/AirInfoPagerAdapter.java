/*
 * Pages the banner views of AirInfoActivity's ViewPager, where each page object is the View
 * itself. A page is added to the pager when instantiated and matched by identity in
 * isViewFromObject. Pages come from the list passed in, but destroyItem removes the view at that
 * position in activity.pageViews. Both lists must hold the same views in the same order.
 */
package com.zenrevio.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class AirInfoPagerAdapter extends PagerAdapter {
	
	ArrayList views;
	
	final AirInfoActivity activity;
	
	public AirInfoPagerAdapter(AirInfoActivity airInfoActivity, ArrayList views) {
		this.views = views;
		this.activity = airInfoActivity;
	}
	
	@Override
	public int getCount() {
		return  views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView((View) views.get(position));
		return views.get(position);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) activity.pageViews.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {  
		return view == object;
	}
};
