/*
 * Handles the back control on the flight guide screen by dropping the flipper's current view and
 * putting the AirInfoActivity screen in its place, run through the parent ActivityGroup's local
 * activity manager.
 */
package com.zenrevio.aty.guide;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import com.zenrevio.activity.AirInfoActivity;
import com.cdairport.www.R;

class FlightGuideBackListener
        implements android.view.View.OnClickListener {
    FlightGuideBackListener(FlightGuideaty flightguideaty) {
        guideActivity = flightguideaty;
    }

    public void onClick(View view) {
        ViewFlipper vf = (ViewFlipper) ((ActivityGroup) guideActivity.getParent()).getWindow().findViewById(R.id.llt);
        // Removing the leaving screen first keeps the flipper from growing a child per tap; the
        // new decor view then goes into slot 2, which needs at least two children left.
        vf.removeView(vf.getCurrentView());
        Intent i = new Intent(guideActivity, AirInfoActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        vf.addView(((ActivityGroup) guideActivity.getParent()).getLocalActivityManager().startActivity("AirInfoActivity", i).getDecorView(), 2);
        vf.setDisplayedChild(2);
    }

    final FlightGuideaty guideActivity;
}
