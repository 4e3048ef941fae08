/*
 * Back-navigation click handler for FlightHotelActivity inside the parent ActivityGroup's
 * ViewFlipper. Each click looks up the flipper and removes the page on show. It starts the target
 * activity through the group's local activity manager, inserts that window's decor view at a fixed
 * index and shows it. The flipper and window are written back to the activity's fields.
 */
package com.zenrevio.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import com.cdairport.www.R;

/**
 * way "0" goes back to flight details at flipper index 0; any other value opens MoreActivity at
 * index 4.
 */
class FlightHotelTabListener implements View.OnClickListener {
    final FlightHotelActivity activity;

    FlightHotelTabListener(FlightHotelActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if(this.activity.way.equals("0")) {
            this.activity.flipper = (ViewFlipper)((ActivityGroup)this.activity.getParent()).getWindow().findViewById(R.id.llt);
            // Removing the current view before adding one keeps a single page per navigation
            // instead of piling them up.
            this.activity.flipper.removeView(this.activity.flipper.getCurrentView());
            Intent intent = new Intent(this.activity, FlightDetailsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Both branches register the started activity under the same id "more".
            this.activity.window = ((ActivityGroup)this.activity.getParent()).getLocalActivityManager().startActivity("more", intent);
            this.activity.flipper.addView(this.activity.window.getDecorView(), 0);
            this.activity.flipper.setDisplayedChild(0);
        } else {
            this.activity.flipper = (ViewFlipper)((ActivityGroup)this.activity.getParent()).getWindow().findViewById(R.id.llt);
            this.activity.flipper.removeView(this.activity.flipper.getCurrentView());
            Intent intent = new Intent(this.activity, MoreActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.window = ((ActivityGroup)this.activity.getParent()).getLocalActivityManager().startActivity("more", intent);
            // addView with index 4 needs the flipper to already hold at least four children,
            // otherwise it throws IndexOutOfBoundsException.
            this.activity.flipper.addView(this.activity.window.getDecorView(), 4);
            this.activity.flipper.setDisplayedChild(4);
        }

    }
}
