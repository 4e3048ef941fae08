package com.zenrevio.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrevio.flightsearch.ArriveFragment;
import com.zenrevio.flightsearch.FlightSearchFragment;
import com.zenrevio.model.AppConfig;
import com.cdairport.www.R;

/**
 * Flight boards of the flights tab (slot 0): departures (FlightSearchFragment) and arrivals
 * (ArriveFragment), one shown at a time.
 */
public class AirSearchActivity extends FragmentActivity implements View.OnClickListener {

	/** Board asked for by searchFlights: "<region>_<board>", AppConfig.flightArea and "start"/"arrive". */
	public static String airportCode;
	/** The board's mode after a flight-number search. */
	public static int searchKind;

	private LinearLayout startTab, arriveTab;
	private TextView startText, arriveText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_air_search);
		startTab = (LinearLayout) findViewById(R.id.air_search_llt_start);
		arriveTab = (LinearLayout) findViewById(R.id.air_search_llt_arrive);
		startText = (TextView) findViewById(R.id.air_search_tv_start);
		arriveText = (TextView) findViewById(R.id.air_search_tv_arrive);
		startTab.setOnClickListener(this);
		arriveTab.setOnClickListener(this);
		// Back from details or the picker starts a new instance without extras: the board shown
		// last comes back.
		if (airportCode != null && airportCode.endsWith("_arrive")) {
			arriveTab.performClick();
		} else {
			startTab.performClick();
		}
	}

	@Override
	public void onClick(View v) {
		boolean arrive = v.getId() == R.id.air_search_llt_arrive;
		airportCode = AppConfig.flightArea + (arrive ? "_arrive" : "_start");
		startTab.setBackgroundColor(Color.parseColor(arrive ? "#0093dd" : "#ffffff"));
		startText.setTextColor(Color.parseColor(arrive ? "#ffffff" : "#0093dd"));
		arriveTab.setBackgroundColor(Color.parseColor(arrive ? "#ffffff" : "#0093dd"));
		arriveText.setTextColor(Color.parseColor(arrive ? "#0093dd" : "#ffffff"));
		getSupportFragmentManager().beginTransaction().replace(R.id.air_search_content,
				arrive ? new ArriveFragment() : new FlightSearchFragment()).commit();
	}
}
