/*
 * Handles back on the 72-hour transit screen by swapping the flipper's current view for a fresh
 * TransferGuideaty screen, started through the parent ActivityGroup's local activity manager.
 */
package com.zenrevio.aty.guide;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import com.cdairport.www.R;

class HoursTransBackListener
        implements android.view.View.OnClickListener {
    HoursTransBackListener(HoursTransAty hourstransaty) {
        hoursActivity = hourstransaty;
    }

    public void onClick(View view) {
        ViewFlipper vf = (ViewFlipper) ((ActivityGroup) hoursActivity.getParent()).getWindow().findViewById(R.id.llt);
        vf.removeView(vf.getCurrentView());
        // The target here is the transfer guide list, not AirInfoActivity as in the other back
        // listeners.
        Intent i = new Intent(hoursActivity, TransferGuideaty.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        vf.addView(((ActivityGroup) hoursActivity.getParent()).getLocalActivityManager().startActivity("TransferGuideaty", i).getDecorView(), 2);
        vf.setDisplayedChild(2);
    }

    final HoursTransAty hoursActivity;
}
