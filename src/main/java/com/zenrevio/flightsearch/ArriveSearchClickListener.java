/*
 * Handles the search button: it validates the trimmed text against AppConfig.searchMode, then
 * either reruns the list query in place or swaps the parent flipper's page for CallbackAty, and
 * finally hides the keyboard.
 */
package com.zenrevio.flightsearch;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.zenrevio.activity.AirSearchActivity;
import com.zenrevio.activity.CallbackAty;
import com.zenrevio.model.AppConfig;
import com.cdairport.www.R;

class ArriveSearchClickListener implements View.OnClickListener {
	final ArriveFragment fragment;

	ArriveSearchClickListener(ArriveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Stored globally before validation, so the text is kept even when the search is rejected.
		AppConfig.searchText = fragment.searchInput.getText().toString()
				.trim();
		// Mode 0 searches within this list and needs at least two characters, so "A" is rejected
		// and "CA" is accepted.
		if (AppConfig.searchMode == 0) {
			if (AppConfig.searchText.length() < 2) {
				Toast.makeText(fragment.getActivity(), "查询内容至少为2个字符",
						1000).show();
				// Returning here also skips hiding the keyboard, so it stays open for correction.
				return;
			} else {
				if (fragment.flights != null) {
					// Cleared in place because the adapter holds the same list; the handler adds
					// the new rows.
					fragment.flights.clear();
				}
				AppConfig.searchKeyword = AppConfig.searchText;
				AirSearchActivity.searchKind = fragment.searchKind;
				// Direction "0" makes the handler put the results in front and reattach the
				// adapter.
				fragment.requestFlights(AppConfig.searchKeyword,
						String.valueOf(AppConfig.searchMode), "0");
			}
		} else if (AppConfig.searchMode == 1) {
			// Every mode other than 0 takes the same path: any non-empty text opens CallbackAty
			// with the text as "msg" and "arrive" as "kind", in the flipper slot the current page
			// vacates.
			if (AppConfig.searchText.length() == 0) {
				Toast.makeText(fragment.getActivity(), "查询内容不能为空",
						1000).show();
				return;
			} else {
				ViewFlipper viewFlipper = (ViewFlipper) ((ActivityGroup) fragment.getActivity()
						.getParent()).getWindow().findViewById(R.id.llt);
				viewFlipper.removeView(viewFlipper.getCurrentView());
				Intent intent = new Intent(fragment.getActivity(),
						CallbackAty.class);
				intent.putExtra("msg", AppConfig.searchText);
				intent.putExtra("kind", "arrive");
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Window window = ((ActivityGroup) fragment.getActivity().getParent())
						.getLocalActivityManager().startActivity(
								"CallbackAty", intent);
				viewFlipper.addView(window.getDecorView(), 0);
				viewFlipper.setDisplayedChild(0);
			}
		} else {
			if (AppConfig.searchText.length() == 0) {
				Toast.makeText(fragment.getActivity(), "查询内容不能为空",
						1000).show();
				return;
			} else {
				ViewFlipper viewFlipper = (ViewFlipper) ((ActivityGroup) fragment.getActivity()
						.getParent()).getWindow().findViewById(R.id.llt);
				viewFlipper.removeView(viewFlipper.getCurrentView());
				Intent intent = new Intent(fragment.getActivity(),
						CallbackAty.class);
				intent.putExtra("msg", AppConfig.searchText);
				intent.putExtra("kind", "arrive");
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Window window = ((ActivityGroup) fragment.getActivity().getParent())
						.getLocalActivityManager().startActivity(
								"CallbackAty", intent);
				viewFlipper.addView(window.getDecorView(), 0);
				viewFlipper.setDisplayedChild(0);
			}
		}
		InputMethodManager imm = (InputMethodManager) fragment.getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(fragment.searchInput
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
