/*
 * Opens the details page for the saved flight stored as the clicked view's tag.
 * FlightDetailsActivity replaces the main flipper's current page at index 1.
 */
package com.zenrevio.activity;

import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.zenrevio.model.AirportNames;
import com.zenrevio.model.AppConfig;

class MainFlightClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainFlightClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        AirportNames record = (AirportNames)view.getTag();
        this.activity.contentFlipper.removeView(this.activity.contentFlipper.getCurrentView());
        Intent intent = new Intent(this.activity, FlightDetailsActivity.class);
        // Flight id, direction and the "myflight" source travel through AppConfig statics, not
        // intent extras, so they must be set before startActivity.
        AppConfig.flightId = record.getFlightId();
        AppConfig.detailDirection = record.getDirection();
        AppConfig.sourcePage = "myflight";
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Window window = this.activity.activityManager.startActivity("FlightDetailsActivity", intent);
        this.activity.contentFlipper.addView(window.getDecorView(), 1);
        this.activity.contentFlipper.setDisplayedChild(1);
        // This broadcast makes MainBroadcastReceiver highlight the My Flight tab.
        this.activity.sendBroadcast(new Intent("com.zenrevio.main"));
    }
}
