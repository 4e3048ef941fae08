/*
 * Routes taps on the transfer guide list. Row 0 clears AppConfig.transferSide and opens
 * TransferAty. Row 1 opens HoursTransAty. Each target replaces the current view of the parent
 * ActivityGroup's flipper at slot 2.
 */
package com.zenrevio.aty.guide;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ViewFlipper;

import com.zenrevio.model.AppConfig;
import com.cdairport.www.R;

class TransferGuideItemListener implements android.widget.AdapterView.OnItemClickListener
{
    TransferGuideItemListener(final TransferGuideaty activity)
    {
        guideActivity = activity;
    }

    public void onItemClick(final AdapterView parent, final View view, final int index, final long id)
    {
        ViewFlipper vf;
        Intent intent;
        switch (index)
        {
        // Any position other than 0 and 1 does nothing.
        default:
            break;

        case 0:
            // Clearing the side makes TransferAty's initViews select its left tab; row 1 leaves
            // the stored side unchanged.
            AppConfig.transferSide = "";
            vf = (ViewFlipper)((ActivityGroup)guideActivity.getParent()).getWindow().findViewById(R.id.llt);
            vf.removeView(vf.getCurrentView());
            intent = new Intent(guideActivity, TransferAty.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The id string given to the local activity manager is the class name; with CLEAR_TOP
            // a new instance starts instead of the running one being reused.
            vf.addView(((ActivityGroup)guideActivity.getParent()).getLocalActivityManager().startActivity("TransferAty", intent).getDecorView(), 2);
            vf.setDisplayedChild(2);
            break;

        case 1:
            vf = (ViewFlipper)((ActivityGroup)guideActivity.getParent()).getWindow().findViewById(R.id.llt);
            vf.removeView(vf.getCurrentView());
            intent = new Intent(guideActivity, HoursTransAty.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            vf.addView(((ActivityGroup)guideActivity.getParent()).getLocalActivityManager().startActivity("HoursTransAty", intent).getDecorView(), 2);
            vf.setDisplayedChild(2);
            break;
        }
    }

    final TransferGuideaty guideActivity;
}
