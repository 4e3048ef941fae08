/*
 * Closes the add-flight choice dialog it was given when its cancel text is tapped, leaving the
 * activity as it was.
 */
package com.zenrevio.activity;

import android.app.AlertDialog;
import android.view.View;

class AddFlightDismissListener implements View.OnClickListener {
	private final AlertDialog dialog;
	final AddFlightClickListener owner;

	AddFlightDismissListener(AddFlightClickListener owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
