/*
 * Handles a pick in the country dialog built by CountryPickerFocusListener. Position 0 opens the
 * selection dialog with provinceNames and tag "one", position 1 with displayNames and "two", and
 * any other position with specialRegionNames and "three". The country dialog is dismissed after
 * the next dialog is shown.
 */
package com.zenrevio.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class CountryItemClickListener implements OnItemClickListener {
	
	private final AlertDialog dialog;
	final CountryPickerFocusListener countryListener;
	
	CountryItemClickListener(CountryPickerFocusListener parentListener,AlertDialog dialog) {
		this.countryListener = parentListener;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position == 0) {
			countryListener.activity.showSelectionDialog(countryListener.activity.provinceNames, "one");
			dialog.dismiss();
		} else if (position == 1) {
			countryListener.activity.showSelectionDialog(countryListener.activity.displayNames, "two");
			dialog.dismiss();
		} else {
			countryListener.activity.showSelectionDialog(countryListener.activity.specialRegionNames, "three");
			dialog.dismiss();
		}
	}
};
