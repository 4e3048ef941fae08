package com.zenrevio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenrevio.api.ApiClient;
import com.zenrevio.data.AsyncImageLoader;
import com.cdairport.www.R;

import java.util.ArrayList;

/**
 * Runs on the thread whose looper it was created on, so all view changes here happen there; the
 * loader and rotator threads only post message codes 0, 1 and 2.
 */
class MoreBannerHandler extends Handler {
	final MoreActivity activity;

	MoreBannerHandler(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Message 0: builds one page and one indicator per banner path, then starts rotation
			// only when there is at least one banner.
			activity.pageViews = new ArrayList<View>();
			for (int i = 0; i < activity.imageUrls.size(); i++) {
				View view = View.inflate(activity, R.layout.index, null);
				ImageView img = (ImageView) view.findViewById(R.id.index_pic);
				AsyncImageLoader loader = new AsyncImageLoader(activity);
				loader.setDiskCacheEnabled(true);
				loader.setCacheDirectory(activity.getCacheDir().getAbsolutePath());
				// Each path is appended to ApiClient.baseUrl, so imageUrls holds relative paths; the
				// callback fills the image in later.
				loader.loadImage(ApiClient.baseUrl + activity.imageUrls.get(i), true, new MoreBannerImageCallback(this, img));
				activity.pageViews.add(view);
			}
			// indicators has the same length as imageUrls, so index i of a page matches index i of its
			// dot.
			activity.indicators = new ImageView[activity.imageUrls.size()];
			for (int i = 0; i < activity.imageUrls.size(); i++) {
				activity.indicatorImage = new ImageView(activity);
				// 指定小图片的大小
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(15, 15);
				activity.indicatorImage.setLayoutParams(params);
				activity.indicators[i] = activity.indicatorImage;
				// The first dot starts focused because the pager starts on page 0.
				if (i == 0) {
					activity.indicators[i].setBackgroundResource(R.drawable.focused);
				} else {
					activity.indicators[i].setBackgroundResource(R.drawable.unfocused);
				}
				activity.clickLayout.addView(activity.indicators[i]);
			}
			activity.viewPager.setAdapter(new MorePagerAdapter(activity, activity.pageViews));
			// With no banners ready stays false, so a rotator loop would end at once. A rotator
			// already running (an earlier resume) is kept, so the pages never advance faster; it
			// ends when the activity is destroyed, and a list that arrives after the page has ended
			// starts none.
			if (activity.imageUrls.size() != 0) {
				if (!activity.ready && !activity.isFinishing()) {
					activity.ready = true;
					activity.startRotator();
				}
			} else {
				activity.ready = false;
			}
			break;
		case 1:
			// Message 1: advances one page and wraps from the last to 0 without animation.
			if (activity.viewPager.getCurrentItem() >= activity.pageViews.size() - 1) {
				activity.viewPager.setCurrentItem(0, false);
			} else {
				activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1);
			}
			break;
		case 2:
			Toast.makeText(activity, "连接服务器失败，请检查手机网络", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
