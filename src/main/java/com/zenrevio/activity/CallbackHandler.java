/*
 * Handler that, on any message, gives the activity's list view a new adapter over activity.items,
 * so items must be set before a message is sent.
 */
package com.zenrevio.activity;

import android.os.Handler;
import android.os.Message;

class CallbackHandler extends Handler {
	final CallbackAty activity;

    CallbackHandler(CallbackAty activity)
    {
        this.activity=activity;
    }
	
	@Override
    public void handleMessage(Message msg) {
		activity.listView.setAdapter(new CallbackListAdapter(activity, activity, activity.items));
	}
}
