/*
 * Shows a three-entry menu list above a banner pager, and opens the chosen entry inside the parent
 * ActivityGroup's ViewFlipper. The layout is set, the views are wired and banner loading starts in
 * onResume, so every resume rebuilds the screen and starts a new MoreBannerLoader. Entries 0 and 2
 * remove the flipper's current page and put a child activity's decor view at slot 4, while entry 1
 * only shows a toast. The activity must run under an ActivityGroup, because onItemClick casts
 * getParent() to one.
 */
package com.zenrevio.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.zenrevio.aty.service.ToastUtil;
import com.zenrevio.test.CommonUtils;
import com.cdairport.www.R;

import java.util.ArrayList;

public class MoreActivity extends Activity  implements ViewPager.OnPageChangeListener,
AdapterView.OnItemClickListener{
	private ListView listView;
	private ViewFlipper flipper;
	private Window window;
	
	//广告栏
	ViewPager viewPager;
	LinearLayout clickLayout;
	
	/**
	 * Titles follow list positions, so index 0 is the flights entry and index 2 the update entry;
	 * position 0 also passes its title to the child screen as the "title" extra.
	 */
	String[] menuTitles={"机票酒店 Flights & Hotel","四川好玩  Leisure",
			"版本更新 Version Update"};
	/**
	 * Icons run parallel to menuTitles, so both arrays must keep the same length and order.
	 */
	int[] menuIcons={R.drawable.moreone,
			R.drawable.moretwo,R.drawable.morefour};
	
	ImageView[] indicators;
	ImageView indicatorImage;
	ArrayList imageUrls;
	ArrayList pageViews;
	boolean ready;
	Handler handler=new MoreBannerHandler(this);
	
	private void initViews(){
		listView=(ListView)findViewById(R.id.lv_more);
		listView.setAdapter(new MoreGridAdapter(this, this));
		
		viewPager=(ViewPager)findViewById(R.id.more_vp);
		clickLayout=(LinearLayout)findViewById(R.id.more_click);
		
		viewPager.setOnPageChangeListener(this);
		listView.setOnItemClickListener(this);
	}
	
	//获取广告信息
	final void startRotator(){
		new MoreBannerRotator(this).start();
	}

	//预加载广告栏图片
	private void loadBanners(){
		new MoreBannerLoader(this).start();
	}
	
	/*事件监听*/
	@Override
	public void onPageSelected(int position) {
		// The focused indicator is the page position modulo the image count: with 3 images,
		// position 7 focuses indicator 1. This needs indicators and imageUrls set before the first
		// page change, and an empty imageUrls would make the modulo divide by zero.
		for(int i=0;i<indicators.length;i++){
			indicators[i].setBackgroundResource(R.drawable.focused);
			// Every indicator is first marked focused, then reset to unfocused unless it matches
			// the current image.
			if(position%imageUrls.size()!=i){
				indicators[i].setBackgroundResource(R.drawable.unfocused);
			}
		}
	}
	
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	
	@Override
	public void onBackPressed() {
		CommonUtils.exitOnDoubleBack(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position ,
			long id) {
		switch(position){
		case 0:
			// The flipper is looked up again in the parent's window on each click rather than
			// cached.
			flipper=(ViewFlipper)((ActivityGroup)this.getParent()).getWindow().findViewById(
					R.id.llt);
			// The current page is removed first so the new window can take slot 4; the flipper
			// needs at least four other children for addView at index 4 to succeed.
			flipper.removeView(flipper.getCurrentView());
			Intent intent=new Intent(this,FlightHotelActivity.class);
			intent.putExtra("way","1");
			intent.putExtra("title", menuTitles[position]);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Starting under the fixed id "more" with CLEAR_TOP makes the local activity manager
			// reuse or restart the same embedded activity on each tap.
			window=((ActivityGroup)this.getParent()).getLocalActivityManager().startActivity(
					"more", intent);
			flipper.addView(window.getDecorView(),4);
			flipper.setDisplayedChild(4);
			break;
		case 1:
			ToastUtil.showToast(getApplicationContext(), "敬请期待\nComing soon",
					0,2);
			break;
		case 2:
			flipper=(ViewFlipper)((ActivityGroup)this.getParent()).getWindow().findViewById(
					R.id.llt);
			flipper.removeView(flipper.getCurrentView());
			Intent updateIntent=new Intent(this,UpdateActivity.class);
			updateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			window=((ActivityGroup)this.getParent()).getLocalActivityManager().startActivity(
					"UpdateActivity", updateIntent);
			flipper.addView(window.getDecorView(),4);
			flipper.setDisplayedChild(4);
			break;
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The content view is set here rather than in onCreate, so the layout is inflated again on
		// every resume and initViews binds to the new views.
		setContentView(R.layout.activity_more);
		
		initViews();
		loadBanners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ready = false;
	}
}
