/*
 * Handles a click on the add-flight control. When the activity allows another flight, a
 * non-cancelable dialog offers a domestic choice, an international choice and a cancel link.
 * Otherwise a non-cancelable dialog with only a cancel link is shown. Each child listener gets
 * this object and the dialog, so it can reach the activity and close the dialog.
 */
package com.zenrevio.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cdairport.www.R;

class AddFlightClickListener implements View.OnClickListener {
	final MyFlightActivity activity;

	AddFlightClickListener(MyFlightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.canAddFlight()) {
			AlertDialog dialog = new AlertDialog.Builder(activity).create();
			dialog.setCancelable(false);
			// The dialog is shown first and its window content is then replaced with the custom
			// layout, so the findViewById calls below search that layout.
			dialog.show();
			Window window = dialog.getWindow();
			window.setContentView(R.layout.alertdialog_add);
			ImageView leftButton = (ImageView) window.findViewById(R.id.show_iv_myflight_left);
			ImageView rightButton = (ImageView) window.findViewById(R.id.show_iv_myflight_right);
			TextView cancelTextView = (TextView) window.findViewById(R.id.show_tv_myflight);
			cancelTextView.setOnClickListener(new AddFlightDismissListener(this, dialog));
			leftButton.setOnClickListener(new SelectDomesticListener(this, dialog));
			rightButton.setOnClickListener(new SelectInternationalListener(this, dialog));
		} else {
			AlertDialog dialog = new AlertDialog.Builder(activity).create();
			dialog.setCancelable(false);
			dialog.show();
			Window window = dialog.getWindow();
			window.setContentView(R.layout.alertdialog_cancel);
			TextView cancelTextView = (TextView) window.findViewById(R.id.show_tv_cancel);
			cancelTextView.setOnClickListener(new CancelDialogListener(this, dialog));
		}
	}
}
