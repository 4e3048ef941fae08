/*
 * Builds its layout in code as a title-less dialog. The window holds a padded horizontal row: an
 * indeterminate ProgressBar, then the message TextView. Callers get one through createDialog and
 * set the text with setMessage.
 */
package com.zenrevio.test;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog with a spinner and a message, shown while data loads.
 */
public class LoadingDialog extends Dialog {
    private final TextView messageView;

    private LoadingDialog(Context context) {
        super(context);
        // requestWindowFeature must come before setContentView, or the dialog throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(30, 30, 30, 30);
        // A LinearLayout lays out horizontally by default, so the spinner sits left of the text.
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setPadding(20, 0, 0, 0);
        layout.addView(messageView);
        setContentView(layout);
    }

    public static LoadingDialog createDialog(Context context) {
        return new LoadingDialog(context);
    }

    /**
     * Returns this, so createDialog(ctx).setMessage(text).show() can be chained.
     */
    public LoadingDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }
}
