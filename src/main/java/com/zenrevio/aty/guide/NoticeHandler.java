package com.zenrevio.aty.guide;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Runs load results on the UI thread. Loading UI ends for every message; what 0 fills the list
 * with the page's rows and sets the adapter, 1 appends them and refreshes it, 2 reports a failed
 * connection.
 */
class NoticeHandler extends Handler {
    NoticeHandler(Noticeaty noticeaty) {
        noticeActivity = noticeaty;
    }

    public void handleMessage(Message msg) {
        noticeActivity.dismissLoadingDialog();
        noticeActivity.onLoadComplete();
        switch (msg.what) {
            case 0:
                noticeActivity.items.addAll((ArrayList) msg.obj);
                noticeActivity.listView.setAdapter(noticeActivity.adapter);
                break;
            case 1:
                noticeActivity.items.addAll((ArrayList) msg.obj);
                noticeActivity.adapter.notifyDataSetChanged();
                break;
            case 2:
                // 1000 is not LENGTH_SHORT (0) or LENGTH_LONG (1); the platform only tells those
                // two values apart.
                Toast.makeText(noticeActivity, "连接服务器失败，请检查手机网络", 1000).show();
                break;
            default:
                break;
        }
    }

    final Noticeaty noticeActivity;
}
