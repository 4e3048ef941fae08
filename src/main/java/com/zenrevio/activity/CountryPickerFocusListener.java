/*
 * When the country field gains focus, opens a non-cancelable dialog listing activity.regionNames.
 * A row tap goes to CountryItemClickListener, and the cancel text goes to
 * DismissAndRefocusListener, which moves focus to the phone field so the country field can gain
 * focus again later.
 */
package com.zenrevio.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.cdairport.www.R;

class CountryPickerFocusListener implements OnFocusChangeListener {
	
	final RegisterActivity activity;
	
	CountryPickerFocusListener(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			AlertDialog countryDialog;
			ListView countryListView;
			TextView textView;
			
			countryDialog = new AlertDialog.Builder(activity).create();
			// Not cancelable, so the back key does not close it; the listeners attached below do.
			countryDialog.setCancelable(false);
			countryDialog.show();
			Window window = countryDialog.getWindow();
			// The layout is set after show() because showing the AlertDialog installs its own
			// content, which would replace a layout set earlier.
			window.setContentView(R.layout.alertdialog_country);
			textView = (TextView) window.findViewById(R.id.show_count_msgone_tv);
			textView.setText("选择国家及地区 Country/Region");
			countryListView = (ListView) window.findViewById(R.id.country_lv);
			// textView is reused here to hold the cancel text.
			textView = (TextView) window.findViewById(R.id.show_count_cancel);
			countryListView.setAdapter(new CountryListAdapter(activity, activity, activity.regionNames));
			textView.setOnClickListener(new DismissAndRefocusListener(this,countryDialog));
			countryListView.setOnItemClickListener(new CountryItemClickListener(this,countryDialog));
		}
		// Runs on every focus change, gained or lost, so the soft keyboard stays hidden for this
		// field.
		InputMethodManager inputMethodManager = (InputMethodManager)activity.
				getSystemService(Context.INPUT_METHOD_SERVICE);//设置不弹出键盘
		inputMethodManager.hideSoftInputFromWindow(activity.countryField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		
	}
};
