/*
 * Handles the back control on the air routes screen by replacing the screen shown in the host
 * ActivityGroup's ViewFlipper with one started from AirInfoActivity.
 */
package com.zenrevio.aty.guide;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import com.zenrevio.activity.AirInfoActivity;
import com.cdairport.www.R;

class AirRoutesBackListener implements View.OnClickListener
{
    AirRoutesBackListener(final AirRoutesaty airroutesaty)
    {
        routesActivity = airroutesaty;
    }

    public void onClick(final View v)
    {
        // The cast assumes the held activity runs inside an ActivityGroup whose window contains
        // the flipper; any other parent fails the cast.
        final ViewFlipper vf = (ViewFlipper)((ActivityGroup)routesActivity.getParent()).getWindow().findViewById(R.id.llt);
        vf.removeView(vf.getCurrentView());
        final Intent intent = new Intent(routesActivity, AirInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Slot 2 must not exceed the child count left after the removal or addView throws, and
        // setDisplayedChild must name that same slot.
        vf.addView(((ActivityGroup)routesActivity.getParent()).getLocalActivityManager().startActivity("AirInfoActivity", intent).getDecorView(), 2);
        vf.setDisplayedChild(2);
    }

    final AirRoutesaty routesActivity;
}
