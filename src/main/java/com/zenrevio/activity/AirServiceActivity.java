/*
 * Shows the service tab: a ViewPager banner with dot indicators above a grid of five service
 * entries. onCreate hooks the pager to this activity, fills the grid through AirServiceAdapter,
 * handles taps itself and starts AirServiceImageLoadThread. startPolling starts
 * AirServicePollThread. A tap replaces the displayed view of the parent ActivityGroup's
 * ViewFlipper (id llt) with the chosen service page at index 3, so this activity must run inside
 * an ActivityGroup.
 */
package com.zenrevio.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.cdairport.www.R;
import com.zenrevio.aty.service.EatShopAty;
import com.zenrevio.aty.service.FacilitiesAty;
import com.zenrevio.aty.service.HotlineAty;
import com.zenrevio.aty.service.MobileCheckAty;
import com.zenrevio.aty.service.Navigationaty;
import com.zenrevio.model.AppConfig;

import java.util.ArrayList;

/**
 * The service tab: a banner of advertisements "index4" and the service screens, each opened in
 * slot 3 of the main flipper.
 */
public class AirServiceActivity extends Activity implements ViewPager.OnPageChangeListener,
		AdapterView.OnItemClickListener {
	/**
	 * iconResources, pageTitles and pages are parallel: grid position p uses entry p of each, so
	 * all three must keep five entries in the same order.
	 */
	int[] iconResources = { R.drawable.svc_eatshop, R.drawable.svc_facilities, R.drawable.svc_hotline,
			R.drawable.svc_navigation, R.drawable.svc_checkin };
	String[] pageTitles = { "购物餐饮 Eat & Shop", "机场设施 Facilities", "服务热线 Hotlines",
			"室内导航 Navigation", "手机值机 Mobile Check-in" };
	private Class[] pages = { EatShopAty.class, FacilitiesAty.class, HotlineAty.class,
			Navigationaty.class, MobileCheckAty.class };

	Handler handler = new AirServiceHandler(this);
	ArrayList<String> imageNames;
	ArrayList views;
	ImageView[] indicators;
	ImageView indicatorImage;
	LinearLayout clickLayout;
	ViewPager viewPager;
	boolean ready;

	final void startPolling() {
		new AirServicePollThread(this).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_air_service);
		viewPager = (ViewPager) findViewById(R.id.air_service_vp);
		clickLayout = (LinearLayout) findViewById(R.id.air_service_click);
		viewPager.setOnPageChangeListener(this);
		GridView grid = (GridView) findViewById(R.id.air_service_gv);
		grid.setAdapter(new AirServiceAdapter(this, this));
		grid.setOnItemClickListener(this);
		new AirServiceImageLoadThread(this).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clearing lastPage ends the "details" return that flight details sets up for EatShopAty,
		// so Eat & Shop opened from here does not go back to a flight.
		if (position == 0) {
			AppConfig.lastPage = "";
		}
		ViewFlipper flipper = (ViewFlipper) ((ActivityGroup) getParent()).getWindow().findViewById(R.id.llt);
		// The displayed view is removed before the new page is added, so the flipper does not
		// grow. addView at index 3 needs at least three views left after the removal.
		flipper.removeView(flipper.getCurrentView());
		Intent intent = new Intent(this, pages[position]);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The local activity id is the page's simple class name, e.g. "HotlineAty".
		flipper.addView(((ActivityGroup) getParent()).getLocalActivityManager()
				.startActivity(pages[position].getSimpleName(), intent).getDecorView(), 3);
		flipper.setDisplayedChild(3);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ready = false;
	}

	@Override
	public void onPageSelected(int position) {
		// Same dot logic as the guide tab: with 5 indicators, page 12 gives 12 % 5 = 2.
		for (int i = 0; i < indicators.length; i++) {
			indicators[i].setBackgroundResource(position % indicators.length == i ? R.drawable.focused : R.drawable.unfocused);
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
