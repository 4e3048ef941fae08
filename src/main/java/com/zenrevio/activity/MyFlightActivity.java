/*
 * Lists the flights the user follows, read from the local AirportDao database, under a banner
 * pager, with a control for adding flights. dbHelper is created in onCreate; each query helper
 * opens it, runs one query, closes the cursor and closes the helper, so no helper relies on an
 * open connection. onResume inflates the layout, reloads the flights and restarts the banner
 * loader, so the list is rebuilt from the database on every resume.
 */
package com.zenrevio.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenrevio.data.AirportDao;
import com.zenrevio.model.FlightDetail;
import com.zenrevio.test.CommonUtils;
import com.cdairport.www.R;

import java.util.ArrayList;

public class MyFlightActivity extends Activity implements ViewPager.OnPageChangeListener {

	private RelativeLayout addLayout;
	private ListView listView;
	
	//广告栏
	ViewPager viewPager;
	LinearLayout clickLayout;
	
	//关注航班为空时，显示提示
	LinearLayout emptyLayout;
	
	ImageView[] indicators;
	ImageView indicatorImage;
	ArrayList imageUrls;
	ArrayList pageViews;
	boolean ready;
	Handler handler=new MyFlightHandler(this);
	
	//数据库对象
	AirportDao dbHelper;
	
	//存放关注的航班信息
	ArrayList flights;
	//航班数据适配器
	MyFlightAdapter adapter;
	
	//加载航班数据
	final boolean loadFlights(){
		// Returns true only when queryAirfocus yields at least one row. flights is replaced with a
		// new list even when empty, so the adapter never receives null.
		boolean flag=false;
		dbHelper.open();
		Cursor cursor=dbHelper.queryAirfocus();
		flights=new ArrayList();
		FlightDetail flightDetail;
		if(cursor.getCount()==0){
			flag=false;
		}else{
			if(cursor.moveToFirst()){
				do{
					flightDetail=new FlightDetail();
					// Columns are read by index 0 to 5, so the column order of queryAirfocus must
					// stay flightNo, flightId, scheduledTime, stationName, stationNameEn, direction.
					flightDetail.setFlightNo(cursor.getString(0));
					flightDetail.setFlightId(cursor.getString(1));
					flightDetail.setScheduledTime(cursor.getString(2));
					flightDetail.setStationName(cursor.getString(3));
					flightDetail.setStationNameEn(cursor.getString(4));
					flightDetail.setDirection(cursor.getString(5));
					flights.add(flightDetail);
				}while(cursor.moveToNext());
			}
			flag=true;
		}
		cursor.close();
		dbHelper.close();
		return flag;
	}
	
	//查询航班是否已经存在
	boolean hasReminder(String flid){
		dbHelper.open();
		Cursor cursor=dbHelper.queryRemindFlno(flid);
		// A flight counts as already reminded when queryRemindFlno returns any row for its id.
		boolean exist=cursor.getCount()==0?false:true;
		cursor.close();
		dbHelper.close();
		return exist;
	}
	
	final void startRotator(){
		new MyFlightRotator(this).start();
	}
	//预加载广告栏图片
	private void loadBanners(){
		new MyFlightBannerLoader(this).start();
	}
	
	//关注的航班少于3个时才可添加
	final boolean canAddFlight(){
		dbHelper.open();
		Cursor cursor=dbHelper.queryAirfocus();
		boolean can=true;
		// At most three followed flights: 2 rows gives true, 3 or more gives false.
		if(cursor.getCount()>=3){
			can=false;
		}else{
			can=true;
		}
		cursor.close();
		dbHelper.close();
		return can;
	}
	
	private void initViews(){
		emptyLayout=(LinearLayout)findViewById(R.id.my_flight_llt_txt);
		addLayout=(RelativeLayout)findViewById(R.id.my_flight_rlt_add);
		viewPager=(ViewPager)findViewById(R.id.myflight_vp);
		listView=(ListView)findViewById(R.id.my_flight_lv);
		clickLayout=(LinearLayout)findViewById(R.id.myflight_click);
		
		viewPager.setOnPageChangeListener(this);
		addLayout.setOnClickListener(new AddFlightClickListener(this));
		
		// Both branches build the same adapter over the possibly empty list; only the empty-list
		// hint's visibility differs.
		if(loadFlights()){
			adapter=new MyFlightAdapter(this,this,flights);
			emptyLayout.setVisibility(View.GONE);
		}else{
			adapter=new MyFlightAdapter(this,this,flights);
			emptyLayout.setVisibility(View.VISIBLE);
		}
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FlightItemClickListener(this));

	}
	
	@Override
	public void onPageSelected(int position) {
		// The focused indicator is the page position modulo the image count: with 4 images,
		// position 9 focuses indicator 1. An empty imageUrls would divide by zero.
		for(int i=0;i<indicators.length;i++){
			indicators[i].setBackgroundResource(R.drawable.focused);
			if(position%imageUrls.size()!=i){
				indicators[i].setBackgroundResource(R.drawable.unfocused);
			}
		}
	}

	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	
	public void onBackPressed(){
		CommonUtils.exitOnDoubleBack(this);
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before the first onResume, which calls loadFlights through initViews.
		dbHelper=new AirportDao(this);
	}

	
	protected void onResume() {
		super.onResume();
		// The layout is inflated again on each resume, so initViews rebinds every view and
		// listener.
		setContentView(R.layout.activity_my_flight);
		
		initViews();
		loadBanners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ready = false;
	}
	
}
