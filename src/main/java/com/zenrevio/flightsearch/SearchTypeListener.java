package com.zenrevio.flightsearch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.zenrevio.model.AppConfig;

/**
 * The search-type chooser of a board: picks flight number (0), airline (1) or destination /
 * origin (2) from the board's titles and stores it as that board's search type.
 */
class SearchTypeListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final Fragment fragment;
	private final EditText input;
	private final String[] titles;

	SearchTypeListener(Fragment fragment, EditText input, String[] titles) {
		this.fragment = fragment;
		this.input = input;
		this.titles = titles;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(fragment.getActivity()).setItems(titles, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (fragment instanceof FlightSearchFragment) {
			AppConfig.queryType = which;
		} else {
			AppConfig.searchMode = which;
		}
		input.setHint(titles[which]);
	}
}
