/*
 * Applies a finished flight-details load to the screen. FlightDetailsLoadThread fills the
 * activity's flightInfo map and then posts a code. The handler clears the loading indicator before
 * looking at that code. On success it builds and refreshes the views, writes the Chinese and
 * English date lines from the "sodt" entry, and brings the follow and reminder icons and flags in
 * line with the activity's stored state.
 */
package com.zenrevio.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zenrevio.test.CommonUtils;
import com.cdairport.www.R;

/**
 * Runs on the thread that owns its looper; what 0 means is set by FlightDetailsLoadThread: 0 means
 * flightInfo is filled, 1 means the load failed.
 */
class FlightDetailsHandler extends Handler {
    final FlightDetailsActivity activity;

    FlightDetailsHandler(FlightDetailsActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        // Because this runs before the switch, every message code clears the loading state,
        // including codes the switch does not handle.
        this.activity.dismissLoading();
        switch(message.what) {
            case 0:
                // initViews is called before any of the widget fields below are used.
                this.activity.initViews();
                this.activity.refreshInfo();
                // Both date lines come from the same "sodt" string and differ only in formatter;
                // "sodt" must be in flightInfo before message 0 arrives.
                this.activity.chinaTimeText.setText("今天  " + CommonUtils.formatDate(this.activity.flightInfo.get("sodt")));
                this.activity.englishTimeText.setText("Today," + CommonUtils.formatMonthDay(this.activity.flightInfo.get("sodt")));
                // The focus icon and "Remove Flights" text follow isFollowed, and the reminder icon
                // below follows hasReminder.
                if(this.activity.isFollowed()) {
                    this.activity.addFlightIcon.setBackgroundResource(R.drawable.focus_on);
                    this.activity.addText.setText("取消关注\nRemove Flights");
                    // addedToMyFlight and reminderSet are set here so that the flags always match
                    // what the icons show.
                    this.activity.addedToMyFlight = true;
                } else {
                    this.activity.addFlightIcon.setBackgroundResource(R.drawable.focus);
                    this.activity.addText.setText("关注航班\nAdd to My Flight");
                    this.activity.addedToMyFlight = false;
                }

                if(this.activity.hasReminder()) {
                    this.activity.remindIcon.setBackgroundResource(R.drawable.focus_on);
                    this.activity.reminderSet = true;
                } else {
                    this.activity.remindIcon.setBackgroundResource(R.drawable.focus);
                    this.activity.reminderSet = false;
                }

                // direction "start" picks the boarding-reminder label and any other value gets the
                // arrival label; direction must be non-null because equals is called on it.
                if(this.activity.direction.equals("start")) {
                    this.activity.reminderText.setText("登机提醒\nReminder");
                } else {
                    this.activity.reminderText.setText("到达提醒\nReminder");
                }
                break;
            case 1:
                // Code 1 only shows the connection-failure toast and leaves the views as they
                // were.
                Toast.makeText(this.activity, "连接服务器失败，请检查手机网络", 1000).show();
        }

    }
}
