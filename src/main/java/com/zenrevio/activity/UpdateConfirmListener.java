/*
 * Confirm button of the update dialog, built with the button it disables and the dialog it closes.
 * The update itself is left to whatever receives the broadcast.
 */
package com.zenrevio.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * Confirms the update: sends "com.zenrevio.update" and lets the splash move on at once.
 */
class UpdateConfirmListener implements View.OnClickListener {
    final LogoActivity activity;
    private final TextView button;
    private final AlertDialog dialog;

    UpdateConfirmListener(LogoActivity activity, TextView button, AlertDialog dialog) {
        this.activity = activity;
        this.button = button;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // Disabling first means a second tap before the dialog closes does not send the broadcast
        // twice.
        this.button.setEnabled(false);
        this.dialog.dismiss();
        this.activity.sendBroadcast(new Intent("com.zenrevio.update"));
        this.activity.splashHandler.sendEmptyMessage(1);
    }
}
