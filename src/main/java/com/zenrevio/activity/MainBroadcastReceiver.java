/*
 * Reacts to main-screen broadcasts by action string. "com.zenrevio.main" highlights the My Flight
 * tab. "com.zenrevio.main.isremind" reloads the saved records, shows or hides the top banner and
 * sets AppConfig.hasMyFlights to match. "com.zenrevio.main.intent", "com.zenrevio.main.ischange"
 * and unlisted actions change nothing.
 */
package com.zenrevio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.zenrevio.model.AppConfig;
import com.cdairport.www.R;

class MainBroadcastReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainBroadcastReceiver(MainActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("com.zenrevio.main")) {
            // The other tabs are reset first, so only My Flight ends up in the highlight colors
            // set below.
            this.activity.resetTabColors();
            this.activity.myFlightTab.setBackgroundColor(Color.parseColor("#ffffff"));
            this.activity.myFlightUp.setTextColor(Color.parseColor("#0093dd"));
            this.activity.myFlightDown.setTextColor(Color.parseColor("#0093dd"));
            this.activity.myFlightIcon.setBackgroundResource(R.drawable.myflight);
        } else if(!intent.getAction().equals("com.zenrevio.main.intent")) {
            if(intent.getAction().equals("com.zenrevio.main.isremind")) {
                // The banner is shown and bound only when loadRecords returns true; otherwise it
                // is hidden and hasMyFlights is cleared.
                if(this.activity.loadRecords()) {
                    this.activity.topLayout.setVisibility(View.VISIBLE);
                    this.activity.bindTopLayout();
                    AppConfig.hasMyFlights = true;
                } else {
                    this.activity.topLayout.setVisibility(View.GONE);
                    AppConfig.hasMyFlights = false;
                }

                // Loading starts only once; loadingStarted keeps later reminder broadcasts from
                // reloading.
                if(!this.activity.loadingStarted) {
                    this.activity.startLoading();
                }
            } else if(intent.getAction().equals("com.zenrevio.main.ischange")) {
                ;
            }
        }

    }
}
