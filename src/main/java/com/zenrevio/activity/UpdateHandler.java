/*
 * Receives VersionCheckThread's result on the handler's thread and first hides the loading
 * indicator for every code. Then 0 shows a no-update tip, 1 opens the update dialog with
 * activity.updateInfo, and 2 shows a connection-failure toast.
 */
package com.zenrevio.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateHandler extends Handler {
	final UpdateActivity activity;
	
	UpdateHandler(UpdateActivity updateActivity) {
		this.activity = updateActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.hideLoading();
		switch (msg.what) {
		case 0:
			//没有新版本
			activity.showUpdateTip();
			break;
		case 1:
			//有新版本
			activity.showUpdateDialog(activity.updateInfo);
			break;
		case 2:
			//连接服务器失败
			Toast.makeText(activity, "连接服务器失败，请检查手机网络", 1000).show();
			break;
		}
	}
};
