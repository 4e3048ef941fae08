package com.zenrevio.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.zenrevio.model.AppConfig;

class SelectDomesticListener implements View.OnClickListener {
	private final AlertDialog dialog;
	final AddFlightClickListener owner;

	SelectDomesticListener(AddFlightClickListener owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Sets flightArea before broadcasting so a receiver reading AppConfig sees the new value.
		dialog.dismiss();
		AppConfig.flightArea = "lnland";
		Intent intent = new Intent("com.zenrevio.stateclick");
		owner.activity.sendBroadcast(intent);
	}
}
