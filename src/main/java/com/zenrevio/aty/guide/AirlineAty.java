/*
 * Two-tab screen that shows one of two airline images, with a back control that returns the
 * hosting flipper to FlightGuideaty. onCreate first reads the "domestic" and "international" asset
 * files into FlightRoute lists. It then wires the tabs and clicks the left one, so the left image
 * and highlight show on open. Each tab click resets both tabs before marking itself and decoding
 * its own image into currentBitmap.
 */
package com.zenrevio.aty.guide;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zenrevio.model.FlightRoute;
import com.cdairport.www.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class AirlineAty extends Activity implements View.OnClickListener {
	private ImageView backButton,leftImage,rightImage,airlineImage;
	private TextView leftText,rightText;
	/**
	 * Holds the most recently decoded tab image and is replaced on every tab click.
	 */
	private Bitmap currentBitmap;
	private String internationalIntro="国际 / 港澳台航班位于1号航站楼办理乘机手续\nPassenger taking international / HK, Macau, Taiwan flights check-in at Terminal 1.";
	private String domesticIntro="四川航空（3U）国内航班的位于1号航站楼办理乘机手续，其他国内航班的旅客，位于2号航站楼办理乘机手续\nPassenger taking domestic flights of Sichuan Airlines(3U),check-in Terminal 1.For other domestic fights check-in Terminal 2.";
	/**
	 * Filled by loadRoutes with one FlightRoute for each asset line that has exactly four fields.
	 */
	private ArrayList domesticList;
	private ArrayList internationalList;
	
	/**
	 * Must run after setContentView. The final performClick goes through onClick, so the left tab
	 * is selected and its image decoded before the screen first shows.
	 */
	private void initViews(){
		LinearLayout leftLayout=(LinearLayout) findViewById(R.id.airline_left_llt);
		LinearLayout rightLayout=(LinearLayout) findViewById(R.id.airline_right_llt);
		 leftImage=(ImageView) findViewById(R.id.airline_left_iv);
		leftText=(TextView) findViewById(R.id.airline_left_tv);
		rightImage=(ImageView) findViewById(R.id.airline_right_iv);
		rightText=(TextView) findViewById(R.id.airline_right_tv);
		airlineImage=(ImageView) findViewById(R.id.airline_iv);
		backButton=(ImageView) findViewById(R.id.airline_iv_back);
		backButton.setOnClickListener(this);
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		leftLayout.performClick();
		
	}
	/**
	 * Each line is split on ':' and kept only when it has exactly four parts, in order airline,
	 * flight number, origin and destination. For example, "A:B1:C:D" becomes one route, while
	 * "A:B1:C" is skipped.
	 */
	private void loadRoutes(){
		AssetManager am = getAssets();
		InputStreamReader isr;
		domesticList = new ArrayList<FlightRoute>();
		internationalList = new ArrayList<FlightRoute>();
		BufferedReader reader = null;
		try {
			isr = new InputStreamReader(am.open("domestic"), "UTF-8");
			reader = new BufferedReader(isr);
			String line;
				while ((line = reader.readLine()) != null) {
					String[] info = line.split(":");
					FlightRoute route = new FlightRoute();
					if(line!=null && info.length == 4){
						route.setAirline(info[0]);
						route.setFlightNo(info[1]);
						route.setOrigin(info[2]);
						route.setDestination(info[3]);
						domesticList.add(route);
					}
				}
				reader.close();
			
			 // The second file reuses the reader variable, so the finally block closes whichever
			 // reader was opened last.
			 isr = new InputStreamReader(am.open("international"), "UTF-8");
			 reader = new BufferedReader(isr);
				while ((line = reader.readLine()) != null) {
					String[] info = line.split(":");
					FlightRoute route = new FlightRoute();
					if(line!=null && info.length == 4){
						route.setAirline(info[0]);
						route.setFlightNo(info[1]);
						route.setOrigin(info[2]);
						route.setDestination(info[3]);
						internationalList.add(route);
					}
				}
				reader.close();

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}		
	}
	/**
	 * Returns both tabs to the base drawables and shared text color before one tab is highlighted.
	 */
	private void resetTabs() {
		leftImage.setBackgroundResource(R.drawable.departures_guide_left);
		leftText.setTextColor(Color.parseColor("#838281"));
		rightImage.setBackgroundResource(R.drawable.departures_guide_right);
		rightText.setTextColor(Color.parseColor("#838281"));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.airline_iv_back:
			// Requires hosting in an ActivityGroup whose window holds the flipper R.id.llt. The
			// shown view is removed, then FlightGuideaty's window is inserted and shown at index
			// 2.
			ViewFlipper llt = (ViewFlipper) ((ActivityGroup) getParent()).getWindow().findViewById(R.id.llt);
			llt.removeView(llt.getCurrentView());
			Intent intent = new Intent(this,FlightGuideaty.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			llt.addView(((ActivityGroup) getParent()).getLocalActivityManager().startActivity(
					"FlightGuideaty", intent).getDecorView(), 2);
			llt.setDisplayedChild(2);
			break;
		case R.id.airline_left_llt:
			resetTabs();
			leftImage.setBackgroundResource(R.drawable.departures_guide_left_on);
			leftText.setTextColor(Color.parseColor("#071674"));
			// A fresh bitmap is decoded on each click, even when this tab is already selected.
			currentBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.airline_left);
			airlineImage.setImageBitmap(currentBitmap);
			break;
		case R.id.airline_right_llt:
			resetTabs();
			rightImage.setBackgroundResource(R.drawable.departures_guide_right_on);
			rightText.setTextColor(Color.parseColor("#071674"));
			currentBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.airline_right);
			airlineImage.setImageBitmap(currentBitmap);
			break;
		// Clicks from any other view do nothing.
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_airline_company_aty);
		// Routes load before initViews, so both lists exist by the time any click arrives.
		loadRoutes();
		initViews();
	}

}
