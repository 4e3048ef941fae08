/*
 * Click handler that replaces the parent ActivityGroup flipper's current screen with
 * AirSearchActivity. It removes the shown view, starts the child under the id "AirSearchActivity"
 * with FLAG_ACTIVITY_CLEAR_TOP, then inserts its window at index 0 and displays it.
 */
package com.zenrevio.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import com.cdairport.www.R;

class CallbackClickListener implements View.OnClickListener {
	final CallbackAty activity;
    CallbackClickListener (CallbackAty activity)
    {
        this.activity=activity;
    }

	@Override
	public void onClick(View v) {
		// 执行跳转方法
		ViewFlipper flipper = (ViewFlipper) ((ActivityGroup) activity.getParent()).getWindow()
				.findViewById(R.id.llt);
		flipper.removeView(flipper.getCurrentView());

		Intent intent = new Intent(activity, AirSearchActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		flipper.addView(((ActivityGroup) activity.getParent()).getLocalActivityManager()
				.startActivity("AirSearchActivity", intent).getDecorView(), 0);
		flipper.setDisplayedChild(0);
	}

}
