/*
 * On the "com.start.logoactivity" broadcast, records in preferences that the first launch is done
 * and saves the SQL version. It then posts 0 so the splash handler continues startup.
 */
package com.zenrevio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrevio.data.PrefsHelper;

class LogoStartReceiver extends BroadcastReceiver {
    final LogoActivity activity;

    LogoStartReceiver(LogoActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("com.start.logoactivity")) {
            PrefsHelper.markFirstLaunchDone(context);
            PrefsHelper.saveSqlVersion(context);
            this.activity.splashHandler.sendEmptyMessage(0);
        }

    }
}
