/*
 * Shows a success toast on its looper thread for message 0; other codes, such as the -1 a failed
 * update sends, show nothing.
 */
package com.zenrevio.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MyCenterHandler extends Handler {
	final MyCenterActivity activity;

	MyCenterHandler(MyCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
