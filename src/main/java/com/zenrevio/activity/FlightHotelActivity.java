/*
 * Offers hotel and flight reservation. Each one opens by replacing the displayed view of the
 * parent ActivityGroup's ViewFlipper with the chosen page at index 4. The back control goes
 * through FlightHotelTabListener, which can read the static way taken from the launching intent.
 */
package com.zenrevio.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cdairport.www.R;

/**
 * 机票酒店: hotel reservation and flight reservation. Opened from More (way "1") or from flight
 * details (way "0"); back follows way.
 */
public class FlightHotelActivity extends Activity implements OnClickListener {

	/** Kept across the restarts by the child pages, which send no extras. */
	static String way;
	ViewFlipper flipper;
	Window window;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight_hotel);
		Intent intent = getIntent();
		// Only an intent that carries way updates it, so a restart without extras keeps the value
		// from the last launcher.
		if (intent.getStringExtra("way") != null) {
			way = intent.getStringExtra("way");
		}
		if (intent.getStringExtra("title") != null) {
			((TextView) findViewById(R.id.flight_hotel_tv_title)).setText(intent.getStringExtra("title"));
		}
		findViewById(R.id.flight_hotel_iv_back).setOnClickListener(new FlightHotelTabListener(this));
		findViewById(R.id.flight_hotel_llt_hotel).setOnClickListener(this);
		findViewById(R.id.flight_hotel_llt_flight).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		if (v.getId() == R.id.flight_hotel_llt_hotel) {
			intent = new Intent(this, HotelReservationActivity.class);
		} else {
			intent = new Intent(this, LeisureActivity.class);
		}
		flipper = (ViewFlipper) ((ActivityGroup) getParent()).getWindow().findViewById(R.id.llt);
		flipper.removeView(flipper.getCurrentView());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Started under the id "more", the same id that flight details uses to open this page.
		window = ((ActivityGroup) getParent()).getLocalActivityManager().startActivity("more", intent);
		// addView at index 4 needs at least four views left in the flipper after the removal.
		flipper.addView(window.getDecorView(), 4);
		flipper.setDisplayedChild(4);
	}
}
