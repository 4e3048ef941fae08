/*
 * Shows one shop's details. It reads the business id and title extras passed by EatShopAty, shows
 * a loading dialog, starts LoadDetailThread for that id, and then binds the views and the back
 * button. The detail text fields are package-visible, and uiHandler is created with this activity
 * when the instance is built.
 */
package com.zenrevio.aty.service;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrevio.test.LoadingDialog;
import com.cdairport.www.R;

public class EatShopDetailAty extends Activity {
	private String title;
	String name,type,location,hours,description,imagePath;
	private ImageView backButton;
	private TextView titleText;
	TextView detailText,nameText,typeText,locationText,hoursText;
	LinearLayout detailLayout;
	private LoadingDialog loadingDialog = null;
	Handler uiHandler = new DetailHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eat_shop_detail_aty);
		// clickItem holds the business id, not a list item; the title goes to the header in
		// initViews.
		String 	clickItem = getIntent().getStringExtra("clickitem");
		title = getIntent().getStringExtra("title");
		showLoading();
		// The load thread is started before initViews has looked up the views it may later fill.
		loadDetail(clickItem);
		initViews(); 
		
	}
	
	private void initViews(){
		backButton = (ImageView) findViewById(R.id.es_details_iv_back);
		titleText = (TextView) findViewById(R.id.es_details_tv_title);
		detailText = (TextView) findViewById(R.id.es_tv_detail);
		nameText = (TextView) findViewById(R.id.es_tv_detail_name);
		typeText = (TextView) findViewById(R.id.es_tv_detail_type);
		locationText = (TextView) findViewById(R.id.es_tv_detail_location);
		hoursText = (TextView) findViewById(R.id.es_tv_detail_hours);
		detailLayout = (LinearLayout) findViewById(R.id.es_detail_llt);
		titleText.setText(title);
		backButton.setOnClickListener(new DetailBackListener(this));
	}
	private void loadDetail(String poiId){
		(new LoadDetailThread(this,poiId)).start();
	}
	
	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setMessage("正在加载中...");
		}
		loadingDialog.show();
	}
	/**
	 * Dismisses and drops the dialog so the next showLoading builds a new one; calling it again
	 * does nothing.
	 */
	final void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
	
}
