/*
 * Cancel button of the update dialog. It first disables itself so repeat taps do nothing. Without
 * a forced update it closes the dialog and lets the splash continue with message 1; with one it
 * exits the process.
 */
package com.zenrevio.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

class UpdateCancelListener implements View.OnClickListener {
    final LogoActivity activity;
    private final TextView button;
    private final AlertDialog dialog;

    UpdateCancelListener(LogoActivity activity, TextView button, AlertDialog dialog) {
        this.activity = activity;
        this.button = button;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.button.setEnabled(false);
        if(!this.activity.forceUpdate) {
            this.dialog.dismiss();
            this.activity.splashHandler.sendEmptyMessage(1);
        } else {
            System.exit(0);
        }

    }
}
