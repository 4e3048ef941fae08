/*
 * Reacts on the handler's thread to codes sent by the image-load and poll threads. Code 0 builds
 * one page and one indicator per loaded image name, 1 advances the banner, and 2 shows a
 * connection-failure toast. Case 0 has to arrive before any 1, because case 1 reads
 * activity.views, which case 0 creates.
 */
package com.zenrevio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenrevio.data.AsyncImageLoader;
import com.zenrevio.api.ApiClient;
import com.cdairport.www.R;

import java.util.ArrayList;

class AirServiceHandler extends Handler {
	final AirServiceActivity activity;
	
	AirServiceHandler(AirServiceActivity airServiceActivity) {
		this.activity = airServiceActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		View view;
		ImageView imageView;
		AsyncImageLoader asyncImageLoader;
		switch (msg.what) {
		case 0:
			activity.views = new ArrayList();
			for (int i = 0; i < activity.imageNames.size(); i++) {
				view = View.inflate(activity, R.layout.index, null);
				imageView = (ImageView) view.findViewById(R.id.index_pic);
				//图片缓存
				asyncImageLoader = new AsyncImageLoader(activity);
				asyncImageLoader.setDiskCacheEnabled(true);
				asyncImageLoader.setCacheDirectory(activity.getCacheDir()
						.getAbsolutePath());
				asyncImageLoader.loadImage(ApiClient.baseUrl
						+ activity.imageNames.get(i), true, new ImageViewCallback(this,imageView));
				activity.views.add(view);
			}
			activity.indicators = new ImageView[activity.imageNames.size()];
			for (int i = 0; i < activity.imageNames.size(); i++) {
				activity.indicatorImage = new ImageView(activity);
				// Indicators are 15 by 15 views appended to clickLayout in image order, so
				// indicator i matches page i.
				activity.indicatorImage.setLayoutParams(new ViewGroup.LayoutParams(15, 15));
				activity.indicators[i] = activity.indicatorImage;
				// 默认第一个图片为选中状态
				if (i == 0) {
					activity.indicators[i]
							.setBackgroundResource(R.drawable.focused);
				} else {
					activity.indicators[i]
							.setBackgroundResource(R.drawable.unfocused);
				}
				activity.clickLayout.addView(activity.indicators[i]);
			}
			activity.viewPager.setAdapter(new AirServicePagerAdapter(activity, activity.views));
			// Polling starts only when there is at least one image and the page has not ended.
			// The ready flag also keeps AirServicePollThread running.
			if (activity.imageNames.size() != 0 && !activity.isFinishing()) {
				activity.ready = true;
				activity.startPolling();
			} else {
				activity.ready = false;
			}
			break;
		case 1:
			// Wraps around. With 3 pages, item 2 jumps to 0 without animation, while items 0 and 1
			// scroll forward by one.
			if (activity.viewPager.getCurrentItem() >= activity.views.size() - 1) {
				activity.viewPager.setCurrentItem(0, false);
			} else {
				activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1);
			}
			break;
		case 2:
			Toast.makeText(activity, "连接服务器失败，请检查手机网络", 1000).show();
			break;
		}
	}
};
