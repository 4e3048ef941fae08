/*
 * Dismisses the AlertDialog it was built with when its view is clicked; nothing else runs, so no
 * call intent is sent.
 */
package com.zenrevio.aty.service;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	final HotlineAty aty;

	private final AlertDialog dialog;

	DialogCancelListener(HotlineAty aty, AlertDialog dialog) {
		this.aty = aty;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
