/*
 * Shows an airport shop list filtered by a terminal tab (T1 or T2) and four category tabs, loads
 * results on a background thread, and opens a detail page inside the parent ActivityGroup's
 * ViewFlipper. Views are wired in onResume rather than onCreate, and initViews replays a tab click
 * from AppConfig.terminal and AppConfig.category, so each resume reloads the list. A category
 * click resets the page, stores the category and title, shows the loading dialog and starts
 * ShopLoadThread. Pull-to-refresh and load-more instead post delayed runnables. AppConfig and the
 * static currentPage carry state across screens and instances.
 */
package com.zenrevio.aty.service;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zenrevio.activity.AirServiceActivity;
import com.zenrevio.activity.FlightDetailsActivity;
import com.zenrevio.model.AppConfig;
import com.zenrevio.model.FlightSummary;
import com.zenrevio.test.LoadingDialog;
import com.zenrevio.view.XListView;
import com.zenrevio.view.XListViewListener;
import com.cdairport.www.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class EatShopAty extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener,XListViewListener{
	private ImageView backButton;
	XListView listView;
	ShopAdapter adapter;
	private LinearLayout t1Layout, t2Layout, oneLayout, twoLayout, threeLayout, fourLayout;
	private TextView t1Text, t2Text, oneText, twoText, threeText, fourText;
	/**
	 * Static, so the value outlives this instance; every category tab resets it to
	 * firstPage.
	 */
	static int currentPage = 1;
	/**
	 * Value that each category tab copies into currentPage.
	 */
	int firstPage = 1;
	private Handler handler;
	/**
	 * Raw list of FlightSummary items read by onItemClick; replaced with an empty list on every
	 * initViews.
	 */
	ArrayList shopList;
	/**
	 * Created lazily by showLoading and set back to null by hideLoading, so repeated showLoading
	 * calls reuse one dialog until it is hidden.
	 */
	private LoadingDialog loadingDialog = null;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eat_shop_aty);	
	}

	/**
	 * Runs from onResume, so every resume finds the views again, replaces shopList and handler,
	 * and starts a load through performClick.
	 */
	private void initViews(){
		backButton = (ImageView) findViewById(R.id.eat_shop_iv_back);
		listView = (XListView) findViewById(R.id.lv_es);
		t1Layout = (LinearLayout) findViewById(R.id.llt_es_t1);
		t1Text = (TextView) findViewById(R.id.tv_es_t1);
		t2Layout = (LinearLayout) findViewById(R.id.llt_es_t2);
		t2Text = (TextView) findViewById(R.id.tv_es_t2);
		oneLayout = (LinearLayout) findViewById(R.id.llt_es_one);
		oneText = (TextView) findViewById(R.id.tv_es_one);
		twoLayout = (LinearLayout) findViewById(R.id.llt_es_two);
		twoText = (TextView) findViewById(R.id.tv_es_two);
		threeLayout = (LinearLayout) findViewById(R.id.llt_es_three);
		threeText = (TextView) findViewById(R.id.tv_es_three);
		fourLayout = (LinearLayout) findViewById(R.id.llt_es_four);
		fourText = (TextView) findViewById(R.id.tv_es_four);

		shopList = new ArrayList();
		handler = new Handler();
		listView.setPullLoadEnable(true);//加载更多
		listView.setXListViewListener(this);
		backButton.setOnClickListener(this);
		t1Layout.setOnClickListener(this);
		t2Layout.setOnClickListener(this);
		oneLayout.setOnClickListener(this);
		twoLayout.setOnClickListener(this);
		threeLayout.setOnClickListener(this);
		fourLayout.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		
		// The saved terminal and category decide which tabs to replay. For example, terminal "T2"
		// with category "3" highlights T2 and clicks threeLayout, which loads category "3" for T2.
		// Any non-empty category other than "1" to "3" falls to fourLayout. An empty category
		// highlights the terminal but loads nothing.
		if(!AppConfig.terminal.equals("")){
			if(AppConfig.terminal.equals("T1")){
				t1Text.setTextColor(Color.parseColor("#28ABDF"));
						if(!AppConfig.category.equals("")){
							if(AppConfig.category.equals("1")){
								twoLayout.performClick();
							}else if(AppConfig.category.equals("2")){
								oneLayout.performClick();
							}else if(AppConfig.category.equals("3")){
								threeLayout.performClick();
							}else{
								fourLayout.performClick();
							}
						}
			}else{
				t2Text.setTextColor(Color.parseColor("#28ABDF"));
				if(!AppConfig.category.equals("")){
					if(AppConfig.category.equals("1")){
						twoLayout.performClick();
					}else if(AppConfig.category.equals("2")){
						oneLayout.performClick();
					}else if(AppConfig.category.equals("3")){
						threeLayout.performClick();
					}else{
						fourLayout.performClick();
					}
				}
			}
		}else{
			// Clicking T1 already loads category "2".
			t1Layout.performClick();
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back replaces the flipper's current page with flight details at index 1 when
		// AppConfig.lastPage is "details", otherwise with the air service page at index 3. The
		// parent must be an ActivityGroup whose window holds the llt ViewFlipper.
		case R.id.eat_shop_iv_back:
			if(AppConfig.lastPage.equals("details")){
				ViewFlipper flipper = (ViewFlipper) ((ActivityGroup)getParent()).getWindow().findViewById(R.id.llt);
				flipper.removeView(flipper.getCurrentView());
				Intent intent = new Intent(EatShopAty.this, FlightDetailsActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				flipper.addView(((ActivityGroup)getParent()).getLocalActivityManager()
						.startActivity("FlightDetailsActivity", intent).getDecorView(), 1);
				flipper.setDisplayedChild(1);
			}else{
				ViewFlipper flipper = (ViewFlipper) ((ActivityGroup)getParent()).getWindow().findViewById(R.id.llt);
				flipper.removeView(flipper.getCurrentView());
				Intent intent = new Intent(EatShopAty.this, AirServiceActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				flipper.addView(((ActivityGroup)getParent()).getLocalActivityManager()
						.startActivity("AirServiceActivity", intent).getDecorView(), 3);
				flipper.setDisplayedChild(3);
			}
			break;
		case R.id.llt_es_t1:
			resetTopTabColors();
			// The terminal is stored before oneLayout is clicked because loadShops reads
			// AppConfig.terminal during that click.
			AppConfig.terminal = "T1";
			oneLayout.performClick();
			t1Text.setTextColor(Color.parseColor("#28ABDF"));
			break;
		case R.id.llt_es_t2:
			resetTopTabColors();
			AppConfig.terminal = "T2";
			oneLayout.performClick();
			t2Text.setTextColor(Color.parseColor("#28ABDF"));
			break;
		//餐饮
		case R.id.llt_es_one:  
			resetCategoryColors();
			AppConfig.loadMoreText = "查看更多";
			oneText.setTextColor(Color.parseColor("#28ABDF"));
			// Every category tab starts over from firstPage, so switching tabs never carries on a
			// previous category's paging.
			currentPage = firstPage;
			// Tabs and category codes are not in the same order: oneLayout is "2", twoLayout is
			// "1", threeLayout is "3" and fourLayout is "4". initViews relies on this mapping when
			// it replays AppConfig.category.
			AppConfig.category = "2";
			// Kept for onItemClick, which passes it as the detail screen's title.
			categoryTitle = "餐饮 Eat & Drink";
			showLoading();
			// Mode "0" replaces the list with the first page of results.
			loadShops(AppConfig.terminal,AppConfig.category,"0");
			break;
		//服装百货
		case R.id.llt_es_two:
			resetCategoryColors();
			AppConfig.loadMoreText = "查看更多";
			twoText.setTextColor(Color.parseColor("#28ABDF"));
			currentPage = firstPage;
			AppConfig.category = "1";	
			categoryTitle = "服装百货 Shop";
			showLoading();
			loadShops(AppConfig.terminal,AppConfig.category,"0");
			break;
		//土特产
		case R.id.llt_es_three:
			resetCategoryColors();
			AppConfig.loadMoreText = "查看更多";
			threeText.setTextColor(Color.parseColor("#28ABDF"));
			currentPage = firstPage;
			AppConfig.category = "3";
			categoryTitle = "食品土特产 Local Specialty";
			showLoading();
			loadShops(AppConfig.terminal,AppConfig.category,"0");
			break;
		//休闲及其它
		case R.id.llt_es_four:
			resetCategoryColors();
			AppConfig.loadMoreText = "查看更多";
			fourText.setTextColor(Color.parseColor("#28ABDF"));
			currentPage = firstPage;
			AppConfig.category = "4";
			categoryTitle = "休闲及其它 Relax & More";
			showLoading();
			loadShops(AppConfig.terminal,AppConfig.category,"0");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Ends both pull states of the list and stamps the current time as the last refresh time,
	 * written as year-month-day, then two spaces, then 24-hour time.
	 */
	final void stopRefreshing(){
		listView.stopRefresh();
		listView.stopLoadMore();
		String dateFormat = "yyyy-MM-dd  HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		// java.sql.Date extends java.util.Date, so SimpleDateFormat prints the full timestamp and
		// not only the date.
		String time = sdf.format(new  Date(System.currentTimeMillis()));
		listView.setRefreshTime(time);
	}
	
	private void resetTopTabColors(){
		t1Text.setTextColor(Color.parseColor("#828280"));
		t2Text.setTextColor(Color.parseColor("#828280"));
	}
	private void resetCategoryColors() {
		oneText.setTextColor(Color.parseColor("#828280"));
		twoText.setTextColor(Color.parseColor("#828280"));
		threeText.setTextColor(Color.parseColor("#828280"));
		fourText.setTextColor(Color.parseColor("#828280"));
	}
	/**
	 * Starts a new ShopLoadThread on each call; nothing here cancels an earlier one, so quick tab
	 * switches can run several loads at once.
	 */
	final void loadShops(String terminal, String category, String mode){
		(new ShopLoadThread(this, terminal, category, mode)).start();
	}

	/**
	 * Built with this activity when the instance is constructed, before onCreate runs.
	 */
	Handler uiHandler = new EatShopHandler(this);
	
	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setMessage("正在加载中...");
		}
		loadingDialog.show();
	}
	/**
	 * Dismisses the dialog and drops it, so the next showLoading builds a fresh one; a second call
	 * does nothing.
	 */
	final void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public void onRefresh() {
		// Shows the dialog now and runs RefreshShopRunnable 1000 ms later on the handler made in
		// initViews; onLoadMore does the same with LoadMoreShopRunnable.
		showLoading();
		handler.postDelayed(new RefreshShopRunnable(this), 1000);
		
	}
	@Override
	public void onLoadMore() {
		showLoading();
		handler.postDelayed(new LoadMoreShopRunnable(this), 1000);
		 
	}
	/**
	 * Null until a category tab has been clicked.
	 */
	private String categoryTitle;
	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int pos, long id) {
		 ViewFlipper flipper = (ViewFlipper) ((ActivityGroup)this.getParent()).getWindow().findViewById(R.id.llt);
         flipper.removeView(flipper.getCurrentView());
         Intent intent = new Intent(EatShopAty.this, EatShopDetailAty.class);
         // pos is one higher than the list index, so the first data row (pos 1) maps to
         // shopList.get(0). Each element must be a FlightSummary.
         FlightSummary clickitem = (FlightSummary) shopList.get(pos-1);
         String poiId = clickitem.getBusinessId();
         // EatShopDetailAty reads these extras back as "clickitem" and "title".
         intent.putExtra("clickitem", poiId);
         intent.putExtra("title", categoryTitle);
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         // The detail page is inserted at index 3 and shown in place of the removed current page.
         flipper.addView(((ActivityGroup)this.getParent()).getLocalActivityManager()
                 .startActivity("EatShopDetailAty", intent).getDecorView(), 3);
         flipper.setDisplayedChild(3);
	}

	@Override
	public void onBackPressed() {
		
		// This is the same navigation as the back icon in onClick; keep both copies in step.
		if(AppConfig.lastPage.equals("details")){
			ViewFlipper flipper = (ViewFlipper) ((ActivityGroup)getParent()).getWindow().findViewById(R.id.llt);
			flipper.removeView(flipper.getCurrentView());
			Intent intent = new Intent(EatShopAty.this, FlightDetailsActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			flipper.addView(((ActivityGroup)getParent()).getLocalActivityManager()
					.startActivity("FlightDetailsActivity", intent).getDecorView(), 1);
			flipper.setDisplayedChild(1);
		}else{
			ViewFlipper flipper = (ViewFlipper) ((ActivityGroup)getParent()).getWindow().findViewById(R.id.llt);
			flipper.removeView(flipper.getCurrentView());
			Intent intent = new Intent(EatShopAty.this, AirServiceActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			flipper.addView(((ActivityGroup)getParent()).getLocalActivityManager()
					.startActivity("AirServiceActivity", intent).getDecorView(), 3);
			flipper.setDisplayedChild(3);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Each category tab also sets this text. It is set here as well because an empty
		// AppConfig.category replays no tab.
		AppConfig.loadMoreText = "查看更多";
		initViews();
	}
	
}
