/*
 * Validates the search box text when the search button is tapped, then either runs a flight query
 * in place or opens a separate results screen. The trimmed text is stored in AppConfig.inputText
 * first, and AppConfig.queryType then picks the path. Type 0 needs at least two characters. It
 * clears the shared flights list and starts a query through the fragment, whose handler later
 * fills the list. Any other type needs non-empty text and swaps the current page of the parent
 * ActivityGroup's ViewFlipper for CallbackAty.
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

class DepartureSearchClickListener implements View.OnClickListener {

	final FlightSearchFragment fragment;

	DepartureSearchClickListener(FlightSearchFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		AppConfig.inputText = this.fragment.searchEdit.getText().toString()
				.trim();

		if (AppConfig.queryType == 0) {
			// Trimming happens before this check, so " a " counts as one character and is
			// rejected.
			if (AppConfig.inputText.length() < 2) {
				Toast.makeText(fragment.getActivity(), "查询内容不能低于2个字符", 1000)
						.show();
				return;
			}
			if (this.fragment.flights != null) {
				fragment.flights.clear();
			}
			AppConfig.keyword = AppConfig.inputText;
			AirSearchActivity.searchKind = fragment.searchMode;
			this.fragment.showLoading();
			// Load mode "0" makes FlightQueryThread send "up", and the handler then inserts the
			// rows in front of the list just emptied.
			this.fragment.startQuery(AppConfig.keyword,
					String.valueOf(AppConfig.queryType), "0");
		} else if (AppConfig.queryType == 1) {
			if (AppConfig.inputText.length() == 0) {
				Toast.makeText(fragment.getActivity(), "查询内容不能为空",
						1000).show();
				return;
			} else {
				// The flipper lives in the parent's window, so the fragment's activity must be
				// hosted inside an ActivityGroup for this cast to hold.
				ViewFlipper viewFlipper = (ViewFlipper) ((ActivityGroup) fragment
						.getActivity().getParent()).getWindow()
						.findViewById(R.id.llt);
				// The current page is removed before the CallbackAty window is added at index 0
				// and shown, so the new window replaces it instead of sitting behind it.
				viewFlipper.removeView(viewFlipper.getCurrentView());
				Intent intent = new Intent(fragment.getActivity(),
						CallbackAty.class);
				intent.putExtra("msg", AppConfig.inputText);
				intent.putExtra("kind", "start");
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Window window = ((ActivityGroup) fragment.getActivity()
						.getParent()).getLocalActivityManager()
						.startActivity("CallbackAty", intent);
				viewFlipper.addView(window.getDecorView(), 0);
				viewFlipper.setDisplayedChild(0);
			}
		} else	if (AppConfig.inputText.length() == 0) {
			Toast.makeText(fragment.getActivity(), "查询内容不能为空", 1000)
			.show();
			return;
		}else {
			ViewFlipper viewFlipper = (ViewFlipper) ((ActivityGroup) fragment
					.getActivity().getParent()).getWindow()
					.findViewById(R.id.llt);
			viewFlipper.removeView(viewFlipper.getCurrentView());
			Intent intent = new Intent(fragment.getActivity(),
					CallbackAty.class);
			intent.putExtra("msg", AppConfig.inputText);
			intent.putExtra("kind", "start");
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Window window = ((ActivityGroup) fragment.getActivity()
					.getParent()).getLocalActivityManager().startActivity(
					"CallbackAty", intent);
			viewFlipper.addView(window.getDecorView(), 0);
			viewFlipper.setDisplayedChild(0);
		}
			// Reached only when no validation message returned early, so the keyboard stays open
			// while a message is shown.
			InputMethodManager imm = (InputMethodManager) fragment
					.getActivity().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(fragment.searchEdit.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);

	}

}
