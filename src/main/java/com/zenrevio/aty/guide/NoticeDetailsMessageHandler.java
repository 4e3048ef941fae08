package com.zenrevio.aty.guide;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class NoticeDetailsMessageHandler extends Handler
{
	final Noticedetailsaty detailsActivity;

	NoticeDetailsMessageHandler(Noticedetailsaty noticedetailsaty)
	{
		detailsActivity = noticedetailsaty;
	}

	public void handleMessage(Message message)
	{
		// Every message closes the loading dialog; 0, sent on a failed load, also shows a toast,
		// 1 shows the article's HTML.
		detailsActivity.dismissLoadingDialog();
		switch (message.what)
		{
		case 0:
			Toast.makeText(detailsActivity, "\u8FDE\u63A5\u670D\u52A1\u5668\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u624B\u673A\u7F51\u7EDC", 1000).show();
			break;
		case 1:
			if (message.obj != null)
				detailsActivity.webView.loadDataWithBaseURL(null, (String)message.obj, "text/html", "utf-8", null);
			break;
		default:
			break;
		}
	}
}
