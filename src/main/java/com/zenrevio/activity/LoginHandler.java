package com.zenrevio.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zenrevio.model.AppConfig;

/**
 * Codes 104 and 105 are server error values passed straight through by LoginThread; 1 is a network
 * failure or an answer that cannot be read.
 */
class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        this.activity.dismissLoading();
        switch(message.what) {
            case 0:
                Toast.makeText(this.activity, "登录成功", Toast.LENGTH_SHORT).show();
                // The logged-in flag is set here on the UI thread, after LoginThread has already
                // stored the user.
                AppConfig.isLoggedIn = true;
                break;
            case 1:
                Toast.makeText(this.activity, "连接服务器失败，请检查手机网络", 1000).show();
                break;
            // Error codes not listed here show no message, though the loading indicator is still
            // dismissed.
            case 104:
                Toast.makeText(this.activity, "密码输入错误", Toast.LENGTH_SHORT).show();
                break;
            case 105:
                Toast.makeText(this.activity, "用户名输入错误", Toast.LENGTH_SHORT).show();
        }

    }
}
