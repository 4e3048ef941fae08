/*
 * Closes the AlertDialog it was built with when its view is clicked.
 */
package com.zenrevio.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class DialogDismissClickListener implements OnClickListener {
	final UpdateActivity activity; 
	
	private final AlertDialog dialog;
	
	DialogDismissClickListener(UpdateActivity updateActivity,AlertDialog dialog) {
		this.activity = updateActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
};
