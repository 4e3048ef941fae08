package com.zenrevio.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

/**
 * Update confirmation: it dismisses the dialog and fires the "com.zenrevio.update" broadcast.
 */
class UpdateConfirmClickListener implements OnClickListener {
	final UpdateActivity activity;
	
	private final AlertDialog dialog;
	private final TextView button;
	
	UpdateConfirmClickListener(UpdateActivity parent,TextView button,AlertDialog dialog) {
		this.activity = parent;
		this.button = button;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The button is disabled before dismissing, as the cancel path also does.
		button.setEnabled(false);
		dialog.dismiss();
		Intent intent = new Intent("com.zenrevio.update");
		activity.sendBroadcast(intent);
	}
};
