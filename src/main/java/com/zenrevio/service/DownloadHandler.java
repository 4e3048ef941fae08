/*
 * Receives the download outcome from DownloadRunnable on the thread that created it and rewrites
 * the receiver's shared notification. Message 0 makes it open the package installer on the saved
 * file; message 1 shows a failure text.
 */
package com.zenrevio.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.cdairport.www.R;

class DownloadHandler extends Handler {
	private final Context context;
	final UpdateReceiver receiver;
	
	DownloadHandler(UpdateReceiver receiver,Context context) {
		this.receiver=receiver;
		this.context=context;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Uri uri = Uri.fromFile(receiver.apkFile);  
	        Intent intent = new Intent(Intent.ACTION_VIEW);  
	        intent.setDataAndType(uri, "application/vnd.android.package-archive");  
	        receiver.pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);  
	        receiver.notification.icon = R.drawable.icon;  
	        receiver.notification.setLatestEventInfo(
	        		context, receiver.apkName, "下载成功，点击安装", receiver.pendingIntent);  
	        // Id 136 is the one used for the progress notification, so this replaces it rather
	        // than adding a second.
	        receiver.notificationManager.notify(136, receiver.notification);  
			
			break;
			
		case 1:

			receiver.notification.setLatestEventInfo(
					context, receiver.apkName, "下载失败", receiver.pendingIntent);  
			receiver.notificationManager.notify(136, receiver.notification);
			break;
			
		default:
			break;
		}
	}
}
