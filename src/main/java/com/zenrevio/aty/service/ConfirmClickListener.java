/*
 * Places a phone call to the number passed in when the dialog's confirm view is clicked, closing
 * the dialog first and then starting an ACTION_CALL intent from HotlineAty.
 */
package com.zenrevio.aty.service;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final HotlineAty aty;

	ConfirmClickListener(HotlineAty aty, AlertDialog dialog,
			String phoneNumber) {
		this.aty = aty;
		this.dialog = dialog;
		this.phoneNumber = phoneNumber;
	}

	private final AlertDialog dialog;

	private final String phoneNumber;

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_CALL,
				Uri.parse("tel:" + this.phoneNumber));
		this.aty.startActivity(intent);
	}
}
