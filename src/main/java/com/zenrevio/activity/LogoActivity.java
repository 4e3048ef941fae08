/*
 * Splash and first-run screen. onCreate opens a DAO handle, registers a LogoStartReceiver for the
 * "com.start.logoactivity" broadcast, and then decides how to start. On first launch, or when
 * PrefsHelper reports that the SQL data needs updating (in which case the stored data is cleared
 * first), it shows the loading title and starts a DataLoader. Otherwise it hides the title and
 * sends message 0 to splashHandler at once. The guide pager, the version lookup and the update
 * dialog are package-private methods, and the handler, receiver and listener classes are each
 * built with this activity.
 */
package com.zenrevio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrevio.data.AirportDao;
import com.zenrevio.data.DataLoader;
import com.zenrevio.data.PrefsHelper;
import com.zenrevio.model.AppConfig;
import com.zenrevio.test.CommonUtils;
import com.cdairport.www.R;

import java.util.ArrayList;

public class LogoActivity extends Activity {

	private TextView titleView;
	/**
	 * Shown as the forced-update answer; it becomes "是" once an update string whose fourth field
	 * is not "0" has been shown.
	 */
	private String forceUpdateText = "否";
	boolean needsSetup; // 标示是否需要初始化
	ArrayList pageViews;
	String updateInfo;
	boolean forceUpdate = false; // 记录是否强制更新

	/** 判断应用是否初次使用 */
	private void checkStartup() {
		needsSetup = PrefsHelper.isFirstLaunch(this);
		if (needsSetup) {
			titleView.setVisibility(View.VISIBLE);
			
			// 启动数据加载线程
			new DataLoader(this).start();
		} else {
			boolean sqlUpdate = PrefsHelper.isSqlUpdateNeeded(this); // 判断是否需要更新数据库
			if (sqlUpdate) {
				titleView.setVisibility(View.VISIBLE);
				// The stored data is cleared and the connection closed before the loader thread
				// starts.
				dbHelper.open();
				dbHelper.clearAll();
				dbHelper.close();
				// 启动数据加载线程
				new DataLoader(this).start();
			} else {
				titleView.setVisibility(View.GONE);
				splashHandler.sendEmptyMessage(0);
			}

		}
	}

	/** 显示应用更新对话框 */
	final void showUpdateDialog(String info) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		AlertDialog alertDialogLoad = builder.create();
		alertDialogLoad.setCancelable(false);
		alertDialogLoad.show();
		Window window = alertDialogLoad.getWindow();
		window.setContentView(R.layout.update_alertdialog_show);
		TextView tv_title = (TextView) window.findViewById(R.id.update_tv_title);
		TextView tv_msg = (TextView) window.findViewById(R.id.update_tv_msg_display);
		TextView okButton = (TextView) window.findViewById(R.id.update_show_tv_ok);
		TextView cancelButton = (TextView) window.findViewById(R.id.update_show_tv_cancel);
		// 版本信息以#隔开：第一位为版本号，第三位为更新详情，第四位为0时不强制更新
		tv_title.setText("版本更新 Version Update");

		// The string needs at least four '#' fields or the array reads throw. For "2.0#u#notes#1",
		// the version is 2.0, the download URL u goes into AppConfig.apkUrl, and the fourth field
		// 1 marks the update as forced.
		String[] fields = info.split("#");
		AppConfig.apkUrl = fields[1];
		if (!fields[3].equals("0")) {
			forceUpdate = true;
			forceUpdateText = "是";
		}
		tv_msg.setText("版本号：" + fields[0] + "\n是否必须更新：" + forceUpdateText + "\n\n更新详情：\n"
				+ fields[2]);
		
		View.OnClickListener okListener = new UpdateConfirmListener(this, okButton, alertDialogLoad);
		View.OnClickListener cancelListener = new UpdateCancelListener(this, cancelButton, alertDialogLoad);
		okButton.setOnClickListener(okListener);
		cancelButton.setOnClickListener(cancelListener);
		
	}

	/** 获取应用版本号，并启动版本检查线程 */
	final void loadDeviceInfo() {
		// The version name is stored before the check thread starts, so it is already set when the
		// thread runs.
		AppConfig.appVersionName = CommonUtils.getAppVersionName(this);
		
		LogoVersionCheckThread hct = new LogoVersionCheckThread(this);
		hct.start();
	}

	Handler uiHandler;
	AirportDao dbHelper;
	Handler splashHandler = new LogoHandler(this);

	// 存放引导页图片
	private final int[] logoImages = { R.drawable.logo_one,
			R.drawable.logo_two, R.drawable.logo_three, R.drawable.logo_four };

	/** 初始化引导页 */
	final void initPager() {

		ViewPager viewPager = (ViewPager) findViewById(R.id.logo_vp);

		pageViews = new ArrayList();
		for (int i = 0; i < logoImages.length; i++) {
			View view = View.inflate(this, R.layout.logo_style_vp, null);
			ImageView iv = (ImageView) view.findViewById(R.id.logo_style_vp_iv);
			iv.setBackgroundResource(logoImages[i]);
			ImageView exit = (ImageView) view.findViewById(R.id.logo_style_vp_iv_bottom);
			exit.setImageResource(R.drawable.logo_go);
			// Each skip button's view id is its page index, 0 to 3.
			exit.setId(i);
			exit.setOnClickListener(new LogoSkipListener(this));
			// 3 is the last index of logoImages, so only the final guide page shows the skip
			// button; adding an image means changing this number.
			if (i == 3) {
				exit.setVisibility(View.VISIBLE);
			} else {
				exit.setVisibility(View.GONE);
			}

			pageViews.add(view);
		}

		PagerAdapter adapter = new LogoPagerAdapter(this);

		viewPager.setAdapter(adapter);
	}

	/**
	 * Left empty so the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logo);
		dbHelper =new AirportDao(this);
		uiHandler = new Handler();
		titleView = (TextView) findViewById(R.id.tv_logo);

		final IntentFilter lFilter = new IntentFilter();
		lFilter.addAction("com.start.logoactivity");
		final BroadcastReceiver lReceiver = new LogoStartReceiver(this);
		// Registered on the application context, so it outlives this activity unless unregistered
		// elsewhere; registered before the data loader starts, so its broadcast is never missed.
		getApplicationContext().registerReceiver(lReceiver, lFilter);
		checkStartup(); // 首次启动判断

	}

}
