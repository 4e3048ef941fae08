/*
 * Hotel reservation page that runs as a child window inside an ActivityGroup: it sets the header
 * title and makes the back arrow return to FlightHotelActivity. Going back swaps pages in the
 * parent's ViewFlipper (id llt) instead of finishing this activity. The current page is removed,
 * FlightHotelActivity is started under the local id "more", and its window is inserted and shown
 * at index 4.
 */
package com.zenrevio.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cdairport.www.R;

/**
 * 酒店预订
 * 
 */
public class HotelReservationActivity extends Activity implements
		OnClickListener {

	private TextView tv_title;
	private ImageView iv_back;
	private ViewFlipper flipper;
	private Window window;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel);
		initViews();
	}

	private void initViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("酒店预订    Hotel Reservation");
		iv_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			// 返回
			flipper = (ViewFlipper) ((ActivityGroup) this.getParent()).getWindow().findViewById(R.id.llt);
			//删除之前的View
			flipper.removeView(flipper.getCurrentView());
			Intent intent = new Intent(this,FlightHotelActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			window = ((ActivityGroup) this.getParent()).getLocalActivityManager().startActivity("more", intent);
			// Index 4 is valid only if the flipper still holds at least four children after the
			// removal; with five pages, removing one leaves four and the new page becomes the
			// fifth.
			flipper.addView(window.getDecorView(), 4);
			flipper.setDisplayedChild(4);
			break;

		default:
			break;
		}
	}

}
