package com.zenrevio.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zenrevio.model.AppConfig;

/**
 * Hides the loading indicator for every code; 0 means success, 105 a name already registered, and
 * 1 any other failure.
 */
class RegisterHandler extends Handler {
	final RegisterActivity activity;

	RegisterHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.hideLoading();
		switch (msg.what) {
		case 0:
			Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
			// The success is also kept in AppConfig.registerSuccess for other screens to read.
			AppConfig.registerSuccess = true;
			break;
		case 105:
			Toast.makeText(activity, "该用户名已注册", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Toast.makeText(activity, "连接服务器失败，请检查手机网络", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
