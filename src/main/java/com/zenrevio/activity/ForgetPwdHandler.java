/*
 * Renders the countdown from ForgetPwdCountdownThread. Message 0 greys the button and shows the
 * current countdown number. Message 1 restores the label and background.
 */
package com.zenrevio.activity;

import android.os.Handler;
import android.os.Message;

import com.cdairport.www.R;

class ForgetPwdHandler extends Handler {
    final ForgetPwdAty activity;

    ForgetPwdHandler(ForgetPwdAty activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch(message.what) {
            case 0:
                this.activity.clickLayout.setBackgroundResource(R.drawable.gray);
                this.activity.getCodeText.setTextSize(16.0F);
                this.activity.getCodeText.setText("" + this.activity.countdown);
                break;
            case 1:
                // Only message 1 changes the enabled state of clickLayout; message 0 never touches
                // it.
                this.activity.clickLayout.setEnabled(true);
                this.activity.getCodeText.setTextSize(12.0F);
                this.activity.getCodeText.setText("获取验证码\nClick");
                this.activity.clickLayout.setBackgroundResource(R.drawable.cancel_all);
        }

    }
}
