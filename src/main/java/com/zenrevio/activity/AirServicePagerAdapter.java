/*
 * Pages AirServiceActivity's banner views, with each page object being the View itself, compared
 * by identity. destroyItem reads activity.views rather than its own field. AirServiceHandler
 * passes that same list in, so both refer to one list until activity.views is replaced.
 */
package com.zenrevio.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class AirServicePagerAdapter extends PagerAdapter {
	
	ArrayList views;
	
	final AirServiceActivity activity;
	
	public AirServicePagerAdapter(AirServiceActivity airServiceActivity, ArrayList views) {
		this.views = views;
		this.activity = airServiceActivity;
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
		((ViewPager) container).removeView((View) activity.views.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {  
		return view == object;
	}
};
