/*
 * Main screen: an ActivityGroup that hosts five tab pages as windows in one ViewFlipper (id llt),
 * at indexes 0 to 4: flight status, my flight, airport info, services and more. Child pages find
 * this same flipper through their parent's window and swap pages themselves. Tapping a tab
 * repaints every tab in the idle style, highlights the chosen one, and replaces its slot with a
 * freshly started window before showing it. onCreate stores the screen sizes, builds the views and
 * pages, registers MainBroadcastReceiver, shows the top flight reminder if the database has rows,
 * and starts MainCycleThread; onDestroy undoes the receiver and thread.
 */
package com.zenrevio.activity;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zenrevio.data.AirportDao;
import com.zenrevio.model.AirportNames;
import com.zenrevio.model.AppConfig;
import com.zenrevio.test.CommonUtils;
import com.cdairport.www.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MainActivity extends ActivityGroup implements OnClickListener {

	int cycleCount = 0;
	// 底部选项卡
	LinearLayout flightsTab;
	LinearLayout myFlightTab;
	private LinearLayout guideTab;
	private LinearLayout serviceTab;
	private LinearLayout moreTab;
	// 填充视图
	ViewFlipper contentFlipper;
	// 用于局部window嵌套
	LocalActivityManager activityManager;
	// 选项卡的文字
	TextView flightsUp;
	TextView flightsDown;
	TextView myFlightUp;
	TextView myFlightDown;
	private TextView guideUp;
	private TextView guideDown;
	private TextView serviceUp;
	private TextView serviceDown;
	private TextView moreUp;
	private TextView moreDown;
	// 选项卡图标
	ImageView flightsIcon;
	ImageView myFlightIcon;
	private ImageView guideIcon;
	private ImageView serviceIcon;
	private ImageView moreIcon;
	// 记录是否已开始加载
	boolean loadingStarted = false;
	private AirportDao dbHelper;
	// 用于提醒更新
	private MainBroadcastReceiver statusReceiver;
	private MainCycleThread cycleThread;

	LinearLayout topLayout;
	ImageView remIcon;
	TextView remStatus;
	TextView remName;
	TextView remTime;
	/**
	 * Rebuilt as a new list of AirportNames on each loadRecords call.
	 */
	ArrayList records;

	/**
	 * A MainRefreshHandler built with this activity when the activity object is constructed,
	 * before onCreate runs.
	 */
	Handler handler = new MainRefreshHandler(this);

	/** 初始化高度相关数据 */
	private void initScreenInfo() {
		// Pixel sizes of the default display go into AppConfig; for example, a 1080 by 1920
		// portrait screen gives screenWidth 1080 and screenHeight 1920.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm); // 传入的参数为构造的DisplayMetrics
		AppConfig.screenHeight = dm.heightPixels;
		AppConfig.screenWidth = dm.widthPixels;
		// The status bar height is looked up by reflection on the platform's internal dimen class:
		// the field value is a resource id, which getDimensionPixelSize turns into pixels. Any
		// exception is printed, and AppConfig.statusBarHeight then keeps whatever value it had.
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object dimens = c.newInstance();
			Field field = c.getField("status_bar_height");
			int resourceId = Integer.parseInt(field.get(dimens).toString());
			AppConfig.statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 初始化UI控件 */
	private void initViews() {
		remIcon = (ImageView) findViewById(R.id.main_rem_iv);
		remStatus = (TextView) findViewById(R.id.main_rem_tv_status);
		remName = (TextView) findViewById(R.id.main_rem_tv_name);
		remTime = (TextView) findViewById(R.id.main_rem_tv_timedis);
		flightsTab = (LinearLayout) findViewById(R.id.llt_flights);
		myFlightTab = (LinearLayout) findViewById(R.id.llt_myflight);
		guideTab = (LinearLayout) findViewById(R.id.llt_guide);
		serviceTab = (LinearLayout) findViewById(R.id.llt_service);
		moreTab = (LinearLayout) findViewById(R.id.llt_more);
		// 初始化五个选项卡的文字
		flightsUp = (TextView) findViewById(R.id.tv_main_flights_up);
		flightsDown = (TextView) findViewById(R.id.tv_main_flights_down);
		myFlightUp = (TextView) findViewById(R.id.tv_main_myflight_up);
		myFlightDown = (TextView) findViewById(R.id.tv_main_myflight_down);
		guideUp = (TextView) findViewById(R.id.tv_main_guide_up);
		guideDown = (TextView) findViewById(R.id.tv_main_guide_down);
		serviceUp = (TextView) findViewById(R.id.tv_main_service_up);
		serviceDown = (TextView) findViewById(R.id.tv_main_service_down);
		moreUp = (TextView) findViewById(R.id.tv_main_more_up);
		moreDown = (TextView) findViewById(R.id.tv_main_more_down);
		// 初始化五个Icon图标
		flightsIcon = (ImageView) findViewById(R.id.iv_main_flights);
		myFlightIcon = (ImageView) findViewById(R.id.iv_main_myflight);
		guideIcon = (ImageView) findViewById(R.id.iv_main_guide);
		serviceIcon = (ImageView) findViewById(R.id.iv_main_service);
		moreIcon = (ImageView) findViewById(R.id.iv_main_more);
		// 初始化顶部航班提醒
		topLayout = (LinearLayout) findViewById(R.id.main_llt_top);
		// Content
		contentFlipper = (ViewFlipper) findViewById(R.id.llt);
		// 给五个选项卡添加监听
		flightsTab.setOnClickListener(this);
		myFlightTab.setOnClickListener(this);
		guideTab.setOnClickListener(this);
		serviceTab.setOnClickListener(this);
		moreTab.setOnClickListener(this);

		// Pages are built only after every tab view has been found, because initActivities ends by
		// clicking the flights tab, which paints those views.
		initActivities();
	}

	private void initActivities() {
		activityManager = this.getLocalActivityManager();

		// Each page is started through the local manager and its decor view is inserted at a fixed
		// index. These are the indexes onClick replaces and the child pages reinsert at, so the
		// order must stay.
		Window w1 = activityManager.startActivity("",
				new Intent(this, AirStateActivity.class));
		contentFlipper.addView(w1.getDecorView(), 0);

		Window w2 = activityManager.startActivity("",
				new Intent(this, MyFlightActivity.class));
		contentFlipper.addView(w2.getDecorView(), 1);

		Window w3 = activityManager.startActivity("",
				new Intent(this, AirInfoActivity.class));
		contentFlipper.addView(w3.getDecorView(), 2);

		Window w4 = activityManager.startActivity("",
				new Intent(this, AirServiceActivity.class));
		contentFlipper.addView(w4.getDecorView(), 3);

		Window w5 = activityManager.startActivity("",
				new Intent(this, MoreActivity.class));
		contentFlipper.addView(w5.getDecorView(), 4);

		// 默认选中航班选项卡
		flightsTab.performClick();
	}

	/** 重置底部菜单颜色 */
	final void resetTabColors() {

		// Idle style for every tab: blue background, white text and the "_on" icons. onClick then
		// paints only the chosen tab, with a white background, blue text and the icon without
		// "_on".
		flightsTab.setBackgroundColor(Color.parseColor("#0093dd"));
		myFlightTab.setBackgroundColor(Color.parseColor("#0093dd"));
		guideTab.setBackgroundColor(Color.parseColor("#0093dd"));
		serviceTab.setBackgroundColor(Color.parseColor("#0093dd"));
		moreTab.setBackgroundColor(Color.parseColor("#0093dd"));

		flightsUp.setTextColor(Color.parseColor("#ffffff"));
		flightsDown.setTextColor(Color.parseColor("#ffffff"));
		myFlightUp.setTextColor(Color.parseColor("#ffffff"));
		myFlightDown.setTextColor(Color.parseColor("#ffffff"));
		guideUp.setTextColor(Color.parseColor("#ffffff"));
		guideDown.setTextColor(Color.parseColor("#ffffff"));
		serviceUp.setTextColor(Color.parseColor("#ffffff"));
		serviceDown.setTextColor(Color.parseColor("#ffffff"));
		moreUp.setTextColor(Color.parseColor("#ffffff"));
		moreDown.setTextColor(Color.parseColor("#ffffff"));

		flightsIcon.setBackgroundResource(R.drawable.flights_on);
		myFlightIcon.setBackgroundResource(R.drawable.myflight_on);
		guideIcon.setBackgroundResource(R.drawable.guide_on);
		serviceIcon.setBackgroundResource(R.drawable.service_on);
		moreIcon.setBackgroundResource(R.drawable.more_on);
	}

	/** 从数据库加载顶部航班提醒数据 */
	final boolean loadRecords() {
		// The result says only whether the query returned rows.
		boolean hasRows = false;
		// The DAO is opened here and closed at the end of this method, so callers do not manage
		// the connection.
		dbHelper.open();
		records = new ArrayList();
		Cursor cursor = dbHelper.queryAirremind();

		// Columns 0 to 6 are read in order as flight number, flight id, scheduled time, station
		// name, English station name, direction, status; the query must keep that order.
		if (cursor.getCount() != 0) {
			hasRows = true;
			// The do-while reads every row exactly once, starting from the first row that
			// moveToFirst positioned.
			if (cursor.moveToFirst()) {
				do {
					AirportNames entity = new AirportNames();
					entity.setFlightNo(cursor.getString(0));
					entity.setFlightId(cursor.getString(1));
					entity.setScheduledTime(cursor.getString(2));
					entity.setStationName(cursor.getString(3));
					entity.setStationNameEn(cursor.getString(4));
					entity.setDirection(cursor.getString(5));
					entity.setStatus(cursor.getString(6));
					records.add(entity);
				} while (cursor.moveToNext());
			}
		}

		cursor.close();
		dbHelper.close();
		return hasRows;
	}

	/** 
	 * 启动后台加载线程
	 */
	final void startLoading() {
		// The flag is set before the thread starts, so it is already true when the thread runs.
		loadingStarted = true;
		cycleThread = new MainCycleThread(this);
		cycleThread.start();
	}

	/**
	 * 设置顶部航班提醒的点击事件
	 */
	final void bindTopLayout() {
		// Bound only from onCreate, and only when loadRecords found rows.
		topLayout.setOnClickListener(new MainFlightClickListener(this));

	}

	@Override
	public void onBackPressed() {

		CommonUtils.exitOnDoubleBack(this);
	}

	@Override
	public void onClick(View v) {
		// Every tab goes back to the idle style first, so at most the tapped tab stays
		// highlighted.
		resetTabColors();

		switch (v.getId()) {

		case R.id.llt_flights:

			flightsTab.setBackgroundColor(Color.parseColor("#ffffff"));
			flightsUp.setTextColor(Color.parseColor("#0093dd"));
			flightsDown.setTextColor(Color.parseColor("#0093dd"));
			flightsIcon.setBackgroundResource(R.drawable.flights);

			if (contentFlipper == null) {
				contentFlipper.setDisplayedChild(0);
			} else {
				// The old window at index 0 is removed and a new AirStateActivity window is
				// inserted at the same index. The tab therefore shows a freshly started page, and
				// the flipper keeps its child count.
				contentFlipper.removeView(contentFlipper.getChildAt(0));
				Window w1 = activityManager.startActivity("",
						new Intent(this, AirStateActivity.class));
				contentFlipper.addView(w1.getDecorView(), 0);
				contentFlipper.setDisplayedChild(0);
			}

			break;
		case R.id.llt_myflight:

			// tabMode is 6 for my flight and 5 for each of the three tabs below; the flights tab
			// leaves it unchanged.
			AppConfig.tabMode = 6;
			myFlightTab.setBackgroundColor(Color.parseColor("#ffffff"));
			myFlightUp.setTextColor(Color.parseColor("#0093dd"));
			myFlightDown.setTextColor(Color.parseColor("#0093dd"));
			myFlightIcon.setBackgroundResource(R.drawable.myflight);
			// 开始判断
			if (contentFlipper == null) {
				contentFlipper.setDisplayedChild(1);
			} else {
				contentFlipper.removeView(contentFlipper.getChildAt(1));
				Window w2 = activityManager.startActivity("",
						new Intent(this, MyFlightActivity.class));
				contentFlipper.addView(w2.getDecorView(), 1);
				contentFlipper.setDisplayedChild(1);
			}
			break;
		case R.id.llt_guide:

			AppConfig.tabMode = 5;
			guideTab.setBackgroundColor(Color.parseColor("#ffffff"));
			guideUp.setTextColor(Color.parseColor("#0093dd"));
			guideDown.setTextColor(Color.parseColor("#0093dd"));
			guideIcon.setBackgroundResource(R.drawable.guide);
			if (contentFlipper == null) {
				contentFlipper.setDisplayedChild(2);
			}

			contentFlipper.removeView(contentFlipper.getChildAt(2));
			Window w3 = activityManager.startActivity("", new Intent(this,
					AirInfoActivity.class));
			contentFlipper.addView(w3.getDecorView(), 2);
			contentFlipper.setDisplayedChild(2);
			break;
		case R.id.llt_service:

			AppConfig.tabMode = 5;
			serviceTab.setBackgroundColor(Color.parseColor("#ffffff"));
			serviceUp.setTextColor(Color.parseColor("#0093dd"));
			serviceDown.setTextColor(Color.parseColor("#0093dd"));
			serviceIcon.setBackgroundResource(R.drawable.service);

			if (contentFlipper == null) {
				contentFlipper.setDisplayedChild(3);
			} else {
				contentFlipper.removeView(contentFlipper.getChildAt(3));
				Window w4 = activityManager.startActivity("",
						new Intent(this, AirServiceActivity.class));
				contentFlipper.addView(w4.getDecorView(), 3);
				contentFlipper.setDisplayedChild(3);
			}

			break;
		case R.id.llt_more:

			AppConfig.tabMode = 5;
			moreTab.setBackgroundColor(Color.parseColor("#ffffff"));
			moreUp.setTextColor(Color.parseColor("#0093dd"));
			moreDown.setTextColor(Color.parseColor("#0093dd"));
			moreIcon.setBackgroundResource(R.drawable.more);

			if (contentFlipper == null) {
				contentFlipper.setDisplayedChild(4);
			} else {
				contentFlipper.removeView(contentFlipper.getChildAt(4));
				Window w5 = activityManager.startActivity("",
						new Intent(this, MoreActivity.class));
				contentFlipper.addView(w5.getDecorView(), 4);
				contentFlipper.setDisplayedChild(4);
			}

			break;

		default:
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// 初始化数据库
		dbHelper = new AirportDao(this);
		// 初始化高度靠相关的所有数据
		initScreenInfo();

		// The views, including topLayout, must exist before the result of loadRecords sets its
		// visibility.
		initViews();

		final IntentFilter fs = new IntentFilter();
		fs.addAction("com.zenrevio.main");
		fs.addAction("com.zenrevio.main.isremind");
		fs.addAction("com.zenrevio.main.intent");
		fs.addAction("com.zenrevio.main.ischange");
		statusReceiver = new MainBroadcastReceiver(this);
		// Registered on the application context for the four main actions, until onDestroy.
		getApplicationContext().registerReceiver(statusReceiver, fs);

		// When hasRows is false, the top bar is hidden and AppConfig.hasReminder is set to false.
		// When it is true, the bar is shown and gets its click listener.
		boolean hasRows = loadRecords(); // 从数据库加载顶部航班
		if (hasRows) {
			topLayout.setVisibility(View.VISIBLE);
			bindTopLayout(); // 设置顶部提醒的点击事件
			AppConfig.hasReminder = true;
		} else {
			topLayout.setVisibility(View.GONE);
			AppConfig.hasReminder = false;
		}

		// The cycle thread starts last, after the receiver is registered and the reminder list is
		// loaded.
		startLoading();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters from the application context, which is where onCreate registered it.
		// cycleThread is non-null here once onCreate has run startLoading.
		getApplicationContext().unregisterReceiver(statusReceiver);
		cycleThread.interrupt();
	}

}
