/*
 * Downloads AppConfig.apkUrl into the receiver's file off the main thread and reports 0 on
 * success, 1 on any exception.
 */
package com.zenrevio.service;

import android.os.Handler;

import com.zenrevio.model.AppConfig;

class DownloadRunnable implements Runnable {

	final UpdateReceiver receiver;
	private final Handler handler;

	DownloadRunnable(UpdateReceiver receiver, Handler handler) {
		this.receiver = receiver;
		this.handler = handler;
	}

	public void run() {

		try {
			// A zero-byte download sends no message at all.
			if (receiver.downloadFile(AppConfig.apkUrl,
					receiver.apkFile.toString()) > 0)
				handler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(1);
		}
	}
}
