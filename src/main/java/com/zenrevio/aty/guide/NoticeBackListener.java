/*
 * Handles back on the notice screen by removing the flipper's current view and placing a fresh
 * AirInfoActivity screen at slot 2 of the parent ActivityGroup's flipper.
 */
package com.zenrevio.aty.guide;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import com.zenrevio.activity.AirInfoActivity;
import com.cdairport.www.R;

class NoticeBackListener
        implements android.view.View.OnClickListener {
    NoticeBackListener(Noticeaty noticeaty) {
        noticeActivity = noticeaty;
    }

    public void onClick(View view) {
        ViewFlipper vf = (ViewFlipper) ((ActivityGroup) noticeActivity.getParent()).getWindow().findViewById(R.id.llt);
        vf.removeView(vf.getCurrentView());
        // CLEAR_TOP makes the local activity manager start a new AirInfoActivity instead of
        // reusing a running one.
        Intent i = new Intent(noticeActivity, AirInfoActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        vf.addView(((ActivityGroup) noticeActivity.getParent()).getLocalActivityManager().startActivity("AirInfoActivity", i).getDecorView(), 2);
        vf.setDisplayedChild(2);
    }

    final Noticeaty noticeActivity;
}
