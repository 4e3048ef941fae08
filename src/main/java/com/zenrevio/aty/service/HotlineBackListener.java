/*
 * Goes back from the hotline page to the air service page: the parent ActivityGroup's ViewFlipper
 * loses its current page and gets the decor view of a fresh AirServiceActivity at index 3, which
 * it then displays.
 */
package com.zenrevio.aty.service;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ViewFlipper;

import com.zenrevio.activity.AirServiceActivity;
import com.cdairport.www.R;

class HotlineBackListener implements View.OnClickListener {

	final HotlineAty aty;

	HotlineBackListener(HotlineAty aty) {
		this.aty = aty;
	}

	@Override
	public void onClick(View v) {
		ViewFlipper vfLayout = (ViewFlipper) ((ActivityGroup) this.aty
				.getParent()).getWindow().findViewById(R.id.llt);
		// The hotline page is taken out before the new page goes in, so only the service page
		// takes its place.
		vfLayout.removeView(vfLayout.getCurrentView());
		Intent i = new Intent(this.aty, AirServiceActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window subActivity = ((ActivityGroup) this.aty.getParent())
				.getLocalActivityManager().startActivity("AirServiceActivity",
						i);
		View subView = subActivity.getDecorView();
		// Inserting at index 3 throws IndexOutOfBoundsException unless the flipper already holds
		// at least three children.
		vfLayout.addView(subView, 3);
		vfLayout.setDisplayedChild(3);
	}

}
