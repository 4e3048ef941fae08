package com.zenrevio.aty.service;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenrevio.model.AppConfig;
import com.zenrevio.data.AsyncImageLoader;
import com.zenrevio.api.ApiClient;

/**
 * Handles messages on the thread that created it. Message 0 means the load failed.
 * Message 1 means LoadDetailThread has filled the activity's fields.
 */
class DetailHandler extends Handler {
	final EatShopDetailAty detailAty;

	DetailHandler(EatShopDetailAty detailAty) {
		super();
		this.detailAty = detailAty;
	}

	public void handleMessage(Message msg) {
		// The loading view is hidden for every message, including unknown codes.
		this.detailAty.hideLoading();
		if (msg.what == 0) {
			Toast.makeText(this.detailAty.getApplicationContext(),
					"连接服务器失败，请检查手机网络", 1000).show();
		} else if (msg.what == 1) {
			this.detailAty.nameText.setText(this.detailAty.name);
			this.detailAty.typeText.setText(this.detailAty.type);
			this.detailAty.locationText.setText(this.detailAty.location);
			this.detailAty.hoursText.setText(this.detailAty.hours);
			// The description field holds the JSON "desc" value set by LoadDetailThread.
			this.detailAty.detailText.setText(this.detailAty.description);
			ImageView imageView = new ImageView(this.detailAty);
			AsyncImageLoader asyncImageLoader = new AsyncImageLoader(detailAty);
			asyncImageLoader.setDiskCacheEnabled(true);
			asyncImageLoader.setCacheDirectory(this.detailAty.getCacheDir()
					.getAbsolutePath());
			asyncImageLoader.loadImage(
					ApiClient.baseUrl + this.detailAty.imagePath, true,
					new EatShopImageCallback(this, imageView));
			// The height is 8/11 of the screen width, divided first in
			// integers: 1080 / 11 = 98, then 98 * 8 = 784.
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, AppConfig.screenWidth / 11 * 8);
			// Each message 1 adds one more ImageView, so repeated messages stack images.
			this.detailAty.detailLayout.addView(imageView, layoutParams);
		}
	}
}
