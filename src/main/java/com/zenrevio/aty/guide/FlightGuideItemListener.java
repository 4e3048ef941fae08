/*
 * Routes taps on the flight guide list to one of four screens, each opened the same way. The
 * flipper in the parent ActivityGroup's window loses its current view. The target is started
 * through the local activity manager under its class name as id, and its decor view is placed and
 * shown at slot 2.
 */
package com.zenrevio.aty.guide;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ViewFlipper;

import com.cdairport.www.R;

class FlightGuideItemListener implements android.widget.AdapterView.OnItemClickListener {
    FlightGuideItemListener(FlightGuideaty flightguideaty) {
        guideActivity = flightguideaty;
    }

    public void onItemClick(AdapterView adapterview, View view, int index, long id) {
        ViewFlipper vf;
        Intent i;
        // index is the tapped row's position: 0 opens DepartruesGuideAty, 1 ArrivalsGuideAty, 2
        // PassengersNoticeAty and 3 AirlineAty. Any other position matches no case and does
        // nothing.
        switch (index) {
            case 0:
                vf = (ViewFlipper) ((ActivityGroup) guideActivity.getParent()).getWindow().findViewById(R.id.llt);
                // Dropping the current view before adding keeps one guide screen in the flipper at
                // a time; addView at slot 2 throws if fewer than two children remain.
                vf.removeView(vf.getCurrentView());
                i = new Intent(guideActivity, DepartruesGuideAty.class);
                // CLEAR_TOP makes the local activity manager start a fresh instance under this id
                // rather than reuse one already running.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                vf.addView(((ActivityGroup) guideActivity.getParent()).getLocalActivityManager().startActivity("DepartruesGuideAty", i).getDecorView(), 2);
                vf.setDisplayedChild(2);
                break;

            case 1:
                vf = (ViewFlipper) ((ActivityGroup) guideActivity.getParent()).getWindow().findViewById(R.id.llt);
                vf.removeView(vf.getCurrentView());
                i = new Intent(guideActivity, ArrivalsGuideAty.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                vf.addView(((ActivityGroup) guideActivity.getParent()).getLocalActivityManager().startActivity("ArrivalsGuideAty", i).getDecorView(), 2);
                vf.setDisplayedChild(2);
                break;

            case 2:
                vf = (ViewFlipper) ((ActivityGroup) guideActivity.getParent()).getWindow().findViewById(R.id.llt);
                vf.removeView(vf.getCurrentView());
                i = new Intent(guideActivity, PassengersNoticeAty.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                vf.addView(((ActivityGroup) guideActivity.getParent()).getLocalActivityManager().startActivity("PassengersNoticeAty", i).getDecorView(), 2);
                vf.setDisplayedChild(2);
                break;

            case 3:
                vf = (ViewFlipper) ((ActivityGroup) guideActivity.getParent()).getWindow().findViewById(R.id.llt);
                vf.removeView(vf.getCurrentView());
                i = new Intent(guideActivity, AirlineAty.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                vf.addView(((ActivityGroup) guideActivity.getParent()).getLocalActivityManager().startActivity("AirlineAty", i).getDecorView(), 2);
                vf.setDisplayedChild(2);
                break;
        }
    }

    final FlightGuideaty guideActivity;
}
