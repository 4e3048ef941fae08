package com.zenrevio.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ViewFlipper;

import com.cdairport.www.R;

/**
 * Back tab from flight details: swaps the current page in the parent's flipper for the list the
 * user came from.
 */
class FlightDetailsTabListener implements View.OnClickListener {
    final FlightDetailsActivity activity;
    private Intent intent;

    FlightDetailsTabListener(FlightDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ViewFlipper flipper = (ViewFlipper)((ActivityGroup)this.activity.getParent()).getWindow().findViewById(R.id.llt);
        flipper.removeView(flipper.getCurrentView());
        // source "myflight" returns to MyFlightActivity (slot 1); every other source returns to the
        // search list (slot 0).
        int index = 0;
        if(this.activity.source.equals("myflight")) {
            this.intent = new Intent(this.activity, MyFlightActivity.class);
            index = 1;
        } else {
            this.intent = new Intent(this.activity, AirSearchActivity.class);
        }

        // FLAG_ACTIVITY_CLEAR_TOP, so an existing instance under this id is reused
        // instead of stacking.
        this.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Both targets start under the id "AirSearchActivity", so they share one slot in the local
        // activity manager.
        Window window = ((ActivityGroup)this.activity.getParent()).getLocalActivityManager().startActivity("AirSearchActivity", this.intent);
        flipper.addView(window.getDecorView(), index);
        flipper.setDisplayedChild(index);
    }
}
