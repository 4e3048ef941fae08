/*
 * Handles back on the introduction screen by removing the flipper's current view and inserting the
 * AirInfoActivity screen from the parent ActivityGroup at slot 2.
 */
package com.zenrevio.aty.guide;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import com.zenrevio.activity.AirInfoActivity;
import com.cdairport.www.R;

class IntroductionBackListener
        implements android.view.View.OnClickListener {
    IntroductionBackListener(Introductionaty introductionaty) {
        introActivity = introductionaty;
    }

    public void onClick(View view) {
        ViewFlipper vf = (ViewFlipper) ((ActivityGroup) introActivity.getParent()).getWindow().findViewById(R.id.llt);
        // The leaving view must go first, so that slot 2 lands among the remaining children and
        // the flipper does not keep stale screens.
        vf.removeView(vf.getCurrentView());
        Intent i = new Intent(introActivity, AirInfoActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        vf.addView(((ActivityGroup) introActivity.getParent()).getLocalActivityManager().startActivity("AirInfoActivity", i).getDecorView(), 2);
        vf.setDisplayedChild(2);
    }

    final Introductionaty introActivity;
}
