package com.zenrevio.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 0 loads device info, 1 goes on after a one-second delay, and 2 shows the update dialog using
 * updateInfo.
 */
class LogoHandler extends Handler {
    final LogoActivity activity;

    LogoHandler(LogoActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch(message.what) {
            case 0:
                this.activity.loadDeviceInfo();
                break;
            case 1:
                this.activity.uiHandler.postDelayed(new LogoNavigateRunnable(this), 1000L);
                break;
            case 2:
                this.activity.showUpdateDialog(this.activity.updateInfo);
        }

    }
}
