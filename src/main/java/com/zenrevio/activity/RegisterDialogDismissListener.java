/*
 * Closes the register page dialog it holds, then moves input focus back to the phone field.
 */
package com.zenrevio.activity;

import android.app.AlertDialog;
import android.view.View;

class RegisterDialogDismissListener implements View.OnClickListener {
	private final AlertDialog dialog;
	final RegisterActivity activity;

	RegisterDialogDismissListener(RegisterActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.phoneField.requestFocus();
	}
}
