/*
 * Shows the guide tab: a ViewPager banner with a row of dot indicators above a grid of six
 * entries. onCreate wires the pager to this activity's page listener, fills the grid through
 * AirInfoAdapter with AirInfoItemClickListener for taps, and starts AirInfoImageLoadThread.
 * startAutoScroll starts AirInfoPollThread. The banner fields are package-visible, so the helper
 * classes built with this activity can reach them.
 */
package com.zenrevio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cdairport.www.R;

import java.util.ArrayList;

/**
 * The guide tab: a banner of advertisements "index3" and the six guide screens.
 */
public class AirInfoActivity extends Activity implements ViewPager.OnPageChangeListener {
	/**
	 * Parallel to icons: grid entry i takes titles[i] with icons[i], so the two arrays must keep
	 * the same order and length.
	 */
	String[] titles = { "机场介绍 Introduction", "信息公告 Notices", "航班指南 Flight Guide",
			"换乘指南 Transfer Guide", "交通指南 Traffic Guide", "航路图 Air Routes" };
	int[] icons = { R.drawable.info_intro, R.drawable.info_notice, R.drawable.info_flight,
			R.drawable.info_transfer, R.drawable.info_traffic, R.drawable.info_routes };

	Handler handler = new AirInfoHandler(this);
	ArrayList imageUrls;
	ArrayList pageViews;
	ImageView[] dotViews;
	ImageView dot;
	LinearLayout dotLayout;
	ViewPager viewPager;
	boolean polling;

	final void startAutoScroll() {
		new AirInfoPollThread(this).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_air_info);
		viewPager = (ViewPager) findViewById(R.id.air_info_vp);
		dotLayout = (LinearLayout) findViewById(R.id.air_info_click);
		viewPager.setOnPageChangeListener(this);
		GridView grid = (GridView) findViewById(R.id.air_info_gv);
		grid.setAdapter(new AirInfoAdapter(this, this));
		grid.setOnItemClickListener(new AirInfoItemClickListener(this));
		new AirInfoImageLoadThread(this).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		polling = false;
	}

	@Override
	public void onPageSelected(int position) {
		// Lights the one dot that matches the page and dims the rest; dotViews must already be
		// filled. With 4 dots, page 9 gives 9 % 4 = 1, so dot 1 is focused.
		for (int i = 0; i < dotViews.length; i++) {
			dotViews[i].setBackgroundResource(position % dotViews.length == i ? R.drawable.focused : R.drawable.unfocused);
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
