/*
 * Opens the details screen for a tapped flight inside the parent ActivityGroup's ViewFlipper
 * rather than as a separate window. It drops the flipper's current view, records the selection in
 * AppConfig, starts the details activity through the group's LocalActivityManager and shows its
 * decor view as child 1.
 */
package com.zenrevio.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ViewFlipper;

import com.zenrevio.model.AppConfig;
import com.zenrevio.model.FlightDetail;
import com.cdairport.www.R;

class FlightItemClickListener implements AdapterView.OnItemClickListener {
	final MyFlightActivity activity;

	FlightItemClickListener(MyFlightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		ViewFlipper flipper = (ViewFlipper) ((ActivityGroup) activity.getParent()).getWindow().findViewById(R.id.llt);
		flipper.removeView(flipper.getCurrentView());

		Intent intent = new Intent(activity, FlightDetailsActivity.class);
		// Selection goes through static AppConfig fields, which the details screen is expected to
		// read; position indexes activity.flights, so that list must match this list's order.
		AppConfig.flightId = ((FlightDetail) activity.flights.get(position)).getFlightId();
		AppConfig.detailDirection = ((FlightDetail) activity.flights.get(position)).getDirection();
		AppConfig.sourcePage = "myflight";
		// The same id is reused on every tap, and CLEAR_TOP makes the local activity manager
		// replace an existing details activity rather than reuse it, so the new one reads the
		// fresh AppConfig values.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		View details = ((ActivityGroup) activity.getParent()).getLocalActivityManager()
				.startActivity("FlightDetailsActivity", intent).getDecorView();
		flipper.addView(details, 1);
		flipper.setDisplayedChild(1);
	}
}
