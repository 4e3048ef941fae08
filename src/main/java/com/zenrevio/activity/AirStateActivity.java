/*
 * Runs the flights tab: a looping ad banner with dots, two buttons that open the domestic or
 * international flight board, and a login control that opens My Center once logged in. Every
 * target page replaces child 0 of MainActivity's ViewFlipper and is started through MainActivity's
 * local activity manager, so this activity must be hosted by MainActivity. onCreate also registers
 * a StateClickReceiver for the "com.zenrevio.stateclick" broadcast. onDestroy removes the banner's
 * auto-scroll task from the shared handler.
 */
package com.zenrevio.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cdairport.www.R;
import com.zenrevio.model.AppConfig;

import java.util.List;

/**
 * The flights tab: a looping banner of advertisements "index1", the domestic and international
 * flight boards, and the login or personal-centre entry.
 */
public class AirStateActivity extends Activity implements View.OnClickListener,
		ViewPager.OnPageChangeListener {
	/**
	 * Static so that a newer instance can unregister the receiver left behind by the page it
	 * replaced.
	 */
	private static StateClickReceiver stateReceiver;

	Handler handler = new BannerHandler(this);
	/**
	 * Runs on handler to scroll the banner; onDestroy removes it so it stops with the page.
	 */
	Runnable autoScrollTask = new AutoScrollTask(this);
	List<String> imageUrls;
	List pageViews;
	ImageView[] dots;
	ImageView dotView;
	LinearLayout dotsLayout;
	ViewPager viewPager;
	boolean stateClicked;
	View landClickView;
	View airClickView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_air_state);
		viewPager = (ViewPager) findViewById(R.id.air_state_vp);
		dotsLayout = (LinearLayout) findViewById(R.id.air_state_click);
		landClickView = findViewById(R.id.air_state_land);
		airClickView = findViewById(R.id.air_state_inter);
		viewPager.setOnPageChangeListener(this);
		landClickView.setOnClickListener(this);
		airClickView.setOnClickListener(this);
		findViewById(R.id.air_state_login).setOnClickListener(this);
		if (AppConfig.isLoggedIn) {
			((TextView) findViewById(R.id.air_state_login_tv)).setText("个人中心 My Center");
		}
		// My Flight's region choice reaches the flights tab after this page has been replaced, so
		// the receiver lives on the application context; only the newest page's receiver is kept.
		if (stateReceiver != null) {
			getApplicationContext().unregisterReceiver(stateReceiver);
		}
		stateReceiver = new StateClickReceiver(this);
		getApplicationContext().registerReceiver(stateReceiver, new IntentFilter("com.zenrevio.stateclick"));
		new BannerLoadThread(this).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(autoScrollTask);
	}

	@Override
	public void onClick(View v) {
		Class page;
		String id;
		if (v == landClickView || v == airClickView) {
			// The chosen region is kept in AppConfig.flightArea and airportCode becomes
			// "<region>_start", e.g. "inter_start", so AirSearchActivity opens on departures.
			AppConfig.flightArea = v == landClickView ? "lnland" : "inter";
			AirSearchActivity.airportCode = AppConfig.flightArea + "_start";
			page = AirSearchActivity.class;
			id = "AirSearchActivity";
		} else if (AppConfig.isLoggedIn) {
			page = MyCenterActivity.class;
			id = "MyCenterActivity";
		} else {
			page = LoginActivity.class;
			id = "LoginActivity";
		}
		MainActivity main = (MainActivity) getParent();
		// When the flag is set, this click first restores MainActivity's flights tab colours and
		// icon, then clears the flag so it happens only once.
		if (stateClicked) {
			stateClicked = false;
			main.resetTabColors();
			main.flightsTab.setBackgroundColor(Color.parseColor("#ffffff"));
			main.flightsUp.setTextColor(Color.parseColor("#0093dd"));
			main.flightsDown.setTextColor(Color.parseColor("#0093dd"));
			main.flightsIcon.setBackgroundResource(R.drawable.flights);
		}
		ViewFlipper flipper = (ViewFlipper) main.getWindow().findViewById(R.id.llt);
		// Removes whatever sits at index 0 rather than the displayed view, then puts the new page
		// at index 0 and shows it.
		flipper.removeView(flipper.getChildAt(0));
		Intent intent = new Intent(this, page);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		flipper.addView(main.getLocalActivityManager().startActivity(id, intent).getDecorView(), 0);
		flipper.setDisplayedChild(0);
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < dots.length; i++) {
			// Here the dot index is the page modulo the number of image URLs: with 3 images, page
			// 7 gives dot 1. This relies on dots having one entry per URL.
			dots[i].setBackgroundResource(position % imageUrls.size() == i ? R.drawable.focused : R.drawable.unfocused);
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
