/*
 * Cancel action for the country dialog: it dismisses the dialog and moves focus to the register
 * form's phone field, taking focus off the country field.
 */
package com.zenrevio.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class DismissAndRefocusListener implements OnClickListener {
	private final AlertDialog dialog;
	final CountryPickerFocusListener countryListener;
	
	DismissAndRefocusListener(CountryPickerFocusListener parentListener,AlertDialog dialog) {
		this.countryListener = parentListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		countryListener.activity.phoneField.requestFocus();
	}
};
