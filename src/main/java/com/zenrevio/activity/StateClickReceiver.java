package com.zenrevio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrevio.model.AppConfig;

/**
 * Reacts to the "com.zenrevio.stateclick" broadcast by opening the tab that matches the configured
 * flight area.
 */
class StateClickReceiver extends BroadcastReceiver {
    final AirStateActivity activity;
    StateClickReceiver(AirStateActivity activity)
    {
        this.activity=activity;
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.zenrevio.stateclick")) {
			activity.stateClicked = true;
			// Any value other than "lnland" selects the air tab.
			if (AppConfig.flightArea.equals("lnland"))
				activity.landClickView.performClick();
			else
				activity.airClickView.performClick();
		}
	}
}
