/*
 * On click, replaces the current child of the parent ActivityGroup's ViewFlipper with
 * MoreActivity's window, started under id "MoreActivity", and shows it. The view is inserted at
 * index 4, which needs at least four children left after the current one is removed. The same
 * index is passed to setDisplayedChild.
 */
package com.zenrevio.activity;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ViewFlipper;

import com.cdairport.www.R;

class MoreOpenClickListener implements OnClickListener {
	
	final UpdateActivity activity;
	
	MoreOpenClickListener(UpdateActivity updateActivity) {
		this.activity =updateActivity; 
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		LocalActivityManager manager;
		ViewFlipper viewFlipper;
		Window window;
		//把当前活动转到more页面
		window = ((ActivityGroup) activity.getParent()).getWindow();
		viewFlipper = (ViewFlipper) window.findViewById(R.id.llt);
		viewFlipper.removeView(viewFlipper.getCurrentView());
		intent = new Intent(activity, MoreActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		manager = ((ActivityGroup) activity.getParent())
				.getLocalActivityManager();
		viewFlipper.addView(manager.startActivity(
				"MoreActivity", intent).getDecorView(), 4);
		viewFlipper.setDisplayedChild(4);
		
	}
};
