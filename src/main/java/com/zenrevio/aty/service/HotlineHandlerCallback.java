package com.zenrevio.aty.service;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * Main-thread side of LoadHotlinesThread. Code 0 means the config loaded and code 1 means a
 * failed load, the reverse of DetailHandler.
 */
class HotlineHandlerCallback implements Handler.Callback {

	final HotlineAty aty;

	HotlineHandlerCallback(HotlineAty aty) {
		this.aty = aty;
	}

	@Override
	public boolean handleMessage(Message msg) {
		this.aty.hideLoading();
		if (msg.what == 0) {
			this.aty.hotlineText.setText(this.aty.hotlineNumber);
			this.aty.complaintAText.setText(this.aty.complaintANumber);
			this.aty.complaintBText.setText(this.aty.complaintBNumber);
			// The adapter is created only after phoneNumbers is filled, because its rows read
			// those numbers.
			this.aty.adapter = new HotlineAdapter(this.aty, this.aty);
			this.aty.listView.setAdapter(this.aty.adapter);
			this.aty.rootView.setVisibility(View.VISIBLE);
		} else if (msg.what == 1) {
			this.aty.showNoResult();
			Toast.makeText(this.aty, "连接服务器失败，请检查手机网络", Toast.LENGTH_SHORT).show();
		}
		// Returning true means the Handler's own handleMessage never runs.
		return true;
	}
}
