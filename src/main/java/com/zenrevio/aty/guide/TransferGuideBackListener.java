/*
 * Handles the back button on the transfer guide page. The shown flipper page is swapped for
 * AirInfoActivity, started through the parent ActivityGroup's LocalActivityManager.
 */
package com.zenrevio.aty.guide;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import com.zenrevio.activity.AirInfoActivity;
import com.cdairport.www.R;

class TransferGuideBackListener implements View.OnClickListener
{
	final TransferGuideaty transferActivity;

	TransferGuideBackListener(TransferGuideaty transferguideaty)
	{
		transferActivity = transferguideaty;
	}

	public void onClick(View view)
	{
		// Returns to a freshly started AirInfoActivity, which replaces the current page in flipper
		// slot 2.
		ViewFlipper viewflipper = (ViewFlipper)((ActivityGroup)transferActivity.getParent()).getWindow().findViewById(R.id.llt);
		// The current page is removed first so the new one takes its place; addView then needs at
		// least two children left for index 2.
		viewflipper.removeView(viewflipper.getCurrentView());
		Intent intent = new Intent(transferActivity, AirInfoActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		viewflipper.addView(((ActivityGroup)transferActivity.getParent()).getLocalActivityManager().startActivity("AirInfoActivity", intent).getDecorView(), 2);
		viewflipper.setDisplayedChild(2);
	}
}
