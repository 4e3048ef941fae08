/*
 * Click listener that closes the AlertDialog handed to its constructor each time the view is
 * clicked, without touching the activity.
 */
package com.zenrevio.activity;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final FlightDetailsActivity activity;
    private final AlertDialog dialog;

    DialogDismissListener(FlightDetailsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
