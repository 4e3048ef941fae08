/*
 * Carries out, on its looper thread, the banner and list updates that threads and listeners
 * request by message code. Code 0 builds one pager page and one 15x15 indicator dot per URL in
 * imageUrls and may start the rotator. Code 1 advances the pager and wraps to the first page. Code
 * 2 shows a connection toast. Code 3 reloads the flights and toggles the empty-state layout.
 */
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

class MyFlightHandler extends Handler {
	final MyFlightActivity activity;

	MyFlightHandler(MyFlightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.pageViews = new ArrayList<View>();
			for (int i = 0; i < activity.imageUrls.size(); i++) {
				View view = View.inflate(activity, R.layout.index, null);
				ImageView img = (ImageView) view.findViewById(R.id.index_pic);
				// Each page gets its own loader with disk caching in the app cache directory; the
				// callback fills in the image after loading.
				AsyncImageLoader loader = new AsyncImageLoader(activity);
				loader.setDiskCacheEnabled(true);
				loader.setCacheDirectory(activity.getCacheDir().getAbsolutePath());
				// imageUrls holds paths relative to ApiClient.baseUrl.
				loader.loadImage(ApiClient.baseUrl + activity.imageUrls.get(i), true, new MyFlightBannerImageCallback(this, img));
				activity.pageViews.add(view);
			}
			activity.indicators = new ImageView[activity.imageUrls.size()];
			for (int i = 0; i < activity.imageUrls.size(); i++) {
				activity.indicatorImage = new ImageView(activity);
				// 指定小图片的大小
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(15, 15);
				activity.indicatorImage.setLayoutParams(params);
				activity.indicators[i] = activity.indicatorImage;
				// Dot 0 starts focused to match the first page the pager shows.
				if (i == 0) {
					activity.indicators[i].setBackgroundResource(R.drawable.focused);
				} else {
					activity.indicators[i].setBackgroundResource(R.drawable.unfocused);
				}
				activity.clickLayout.addView(activity.indicators[i]);
			}
			activity.viewPager.setAdapter(new MyFlightPagerAdapter(activity, activity.pageViews));
			// An empty list leaves ready false, so the rotator loop ends. A rotator already running
			// (an earlier resume) is kept, so the pages never advance faster; a list that arrives
			// after the page has ended starts none.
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
			// Example with 3 pages: from item 2 (2 >= 3-1) it jumps to 0 without animation, and
			// from 0 or 1 it moves forward by one with animation.
			if (activity.viewPager.getCurrentItem() >= activity.pageViews.size() - 1) {
				activity.viewPager.setCurrentItem(0, false);
			} else {
				activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1);
			}
			break;
		case 2:
			Toast.makeText(activity, "连接服务器失败，请检查手机网络", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			if (activity.loadFlights()) {
				activity.emptyLayout.setVisibility(View.GONE);
			} else {
				activity.emptyLayout.setVisibility(View.VISIBLE);
			}
			break;
		}
	}
}
