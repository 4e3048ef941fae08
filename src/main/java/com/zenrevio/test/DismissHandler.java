/*
 * Handler callback that dismisses the given LoadingDialog, if it is still showing, whenever any
 * message arrives. It returns true so every message counts as handled.
 */
package com.zenrevio.test;

import android.os.Handler;
import android.os.Message;

class DismissHandler implements Handler.Callback {
    final LoadingDialog dialog;

    DismissHandler(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        return true;
    }
}
