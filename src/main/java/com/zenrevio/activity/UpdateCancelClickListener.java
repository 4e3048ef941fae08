package com.zenrevio.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

/**
 * Update cancel: it disables the button and dismisses the dialog without sending any
 * broadcast.
 */
class UpdateCancelClickListener implements OnClickListener {
	final UpdateActivity activity;
	
	private final AlertDialog dialog;
	private final TextView button;
	
	UpdateCancelClickListener(UpdateActivity parent,TextView button,AlertDialog dialog) {
		this.activity = parent;
		this.button = button;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		button.setEnabled(false);
		dialog.dismiss();
	}
};
