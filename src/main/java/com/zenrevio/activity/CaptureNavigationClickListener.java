/*
 * Click handler that replaces the parent ActivityGroup flipper's current screen with the
 * Navigationaty child. The child is started under the id "airservice", then inserted and shown at
 * index 3.
 */
package com.zenrevio.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import com.zenrevio.aty.service.Navigationaty;
import com.cdairport.www.R;

class CaptureNavigationClickListener implements View.OnClickListener {
	final CaptureActivity activity;
    CaptureNavigationClickListener (CaptureActivity activity)
    {
        this.activity=activity;
    }
	@Override
	public void onClick(View v) {
		// The flipper and the started window are stored in the activity's fields, so the activity
		// sees the latest ones after this runs.
		activity.flipper = (ViewFlipper) ((ActivityGroup) activity.getParent()).getWindow().findViewById(R.id.llt);
        activity.flipper.removeView(activity.flipper.getCurrentView());
    	Intent intent = new Intent(activity, Navigationaty.class);
    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.childWindow = ((ActivityGroup) activity.getParent()).getLocalActivityManager().startActivity("airservice", intent);
        // Index 3 needs at least three views left in the flipper after the removal, or addView
        // throws.
        activity.flipper.addView(activity.childWindow.getDecorView(),3);
        activity.flipper.setDisplayedChild(3);
		
	}

}
