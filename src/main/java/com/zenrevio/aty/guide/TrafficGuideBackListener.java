/*
 * Handles the back button of the traffic guide page. Inside the parent ActivityGroup's ViewFlipper
 * (R.id.llt), the shown page is removed, and AirInfoActivity, started by the group's
 * LocalActivityManager under the id "AirInfoActivity", is inserted and displayed in its place.
 */
package com.zenrevio.aty.guide;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import com.zenrevio.activity.AirInfoActivity;
import com.cdairport.www.R;

class TrafficGuideBackListener implements View.OnClickListener
{
    final TrafficGuideaty trafficActivity;

    TrafficGuideBackListener(TrafficGuideaty trafficguideaty)
    {
        trafficActivity = trafficguideaty;
    }

    public void onClick(View view)
    {
        // Leaves the traffic guide for a freshly started AirInfoActivity, which replaces the
        // current page in flipper slot 2.
        ViewFlipper viewflipper = (ViewFlipper)((ActivityGroup)trafficActivity.getParent()).getWindow().findViewById(R.id.llt);
        viewflipper.removeView(viewflipper.getCurrentView());
        Intent intent = new Intent(trafficActivity, AirInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // addView at index 2 throws if fewer than two children remain after the removal.
        viewflipper.addView(((ActivityGroup)trafficActivity.getParent()).getLocalActivityManager().startActivity("AirInfoActivity", intent).getDecorView(), 2);
        viewflipper.setDisplayedChild(2);
    }
}
