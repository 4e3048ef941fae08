package com.zenrevio.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.zenrevio.model.AppConfig;

class SelectInternationalListener implements View.OnClickListener {
	private final AlertDialog dialog;
	final AddFlightClickListener owner;

	SelectInternationalListener(AddFlightClickListener owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// flightArea must be set before the broadcast is sent for receivers to read it.
		dialog.dismiss();
		AppConfig.flightArea = "inter";
		Intent intent = new Intent("com.zenrevio.stateclick");
		owner.activity.sendBroadcast(intent);
	}
}
