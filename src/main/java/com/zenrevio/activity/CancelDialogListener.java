/*
 * Closes the dialog shown when no more flights can be added once its cancel text is tapped;
 * nothing else changes.
 */
package com.zenrevio.activity;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
	private final AlertDialog dialog;
	final AddFlightClickListener owner;

	CancelDialogListener(AddFlightClickListener owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
