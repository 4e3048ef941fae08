/*
 * Starts the version check and then shows the loading indicator, which UpdateHandler hides when a
 * result message arrives.
 */
package com.zenrevio.activity;

import android.view.View;
import android.view.View.OnClickListener;

class UpdateCheckClickListener implements OnClickListener {
	final UpdateActivity activity;
	
	UpdateCheckClickListener(UpdateActivity updateActivity) {
		this.activity = updateActivity;
	}

	@Override
	public void onClick(View v) {
		activity.checkVersion();
		activity.showLoading();
	}
};
