/*
 * Fills the register page's country field with the tapped entry from one of three name arrays,
 * chosen by key. It then moves focus to the phone field and closes the picker dialog.
 */
package com.zenrevio.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class RegisterPickerItemListener implements AdapterView.OnItemClickListener {
	private final String key;
	private final AlertDialog dialog;
	final RegisterActivity activity;

	RegisterPickerItemListener(RegisterActivity activity, String key, AlertDialog dialog) {
		this.activity = activity;
		this.key = key;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Key "one" reads provinceNames, "two" reads displayNames, and any other key reads
		// specialRegionNames; position must be within the chosen array.
		if (key.equals("one")) {
			activity.countryField.setText(activity.provinceNames[position]);
			activity.phoneField.requestFocus();
			dialog.dismiss();
		} else if (key.equals("two")) {
			activity.countryField.setText(activity.displayNames[position]);
			activity.phoneField.requestFocus();
			dialog.dismiss();
		} else {
			activity.countryField.setText(activity.specialRegionNames[position]);
			activity.phoneField.requestFocus();
			dialog.dismiss();
		}
	}
}
