package com.zenrevio.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

/**
 * Update cancel: it disables the message view and dismisses the dialog without sending any
 * broadcast.
 */
class UpdateCancelClickListener implements OnClickListener {
	final UpdateActivity activity;
	
	private final AlertDialog dialog;
	private final TextView messageView;
	
	UpdateCancelClickListener(UpdateActivity parent,TextView messageView,AlertDialog dialog) {
		this.activity = parent;
		this.messageView = messageView;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		messageView.setEnabled(false);
		dialog.dismiss();
	}
};
