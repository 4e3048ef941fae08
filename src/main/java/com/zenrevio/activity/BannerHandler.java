/*
 * Runs on the handler's thread and turns the image list, filled by the background loader, into
 * pager pages and indicator dots. Message 0 builds one inflated page per URL, starts an
 * asynchronous image load into each, creates one dot per image, installs the looping adapter and
 * schedules auto-scroll. Message 2 shows a connection-failure toast, and any other message code is
 * ignored.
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

class BannerHandler extends Handler {
	final AirStateActivity activity;

	
    BannerHandler (AirStateActivity activity)
        {
            this.activity=activity;
        }
	@Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // Expects activity.imageUrls to be set before message 0 is sent. Pages and dots are built
        // in the same index order, so dot i belongs to page i.
        case 0:
            activity.pageViews = new ArrayList<View>();
            for (int i = 0; i < activity.imageUrls.size(); i++) {
                View view = View.inflate(activity, R.layout.index, null);
                final ImageView imageView = (ImageView) view.findViewById(R.id.index_pic);

                AsyncImageLoader asyncImageLoader = new AsyncImageLoader(activity);
                asyncImageLoader.setDiskCacheEnabled(true);// 启用磁盘缓存
                asyncImageLoader.setCacheDirectory(activity.getCacheDir().getAbsolutePath());// 设置磁盘缓存目录
                // Each list entry is appended to ApiClient.baseUrl, so entries are treated as
                // paths relative to that base.
                String imageUrl = ApiClient.baseUrl + activity.imageUrls.get(i);
                // The page is added to the list right away; its picture arrives later through the
                // callback, which also covers a failed load.
                asyncImageLoader.loadImage(imageUrl, true, new BannerImageCallback(this,imageView));
                activity.pageViews.add(view);
            }

            // 点
            activity.dots = new ImageView[activity.imageUrls.size()];
            // Dots are 15 by 15 pixels and are added to dotsLayout in image order.
            for (int i = 0; i < activity.imageUrls.size(); i++) {
                activity.dotView = new ImageView(activity);
                activity.dotView.setLayoutParams(new ViewGroup.LayoutParams(15, 15));
                activity.dots[i] = activity.dotView;
                // Only the first dot starts focused, matching the pager's first page.
                if (i == 0) {
                    activity.dots[i].setBackgroundResource(R.drawable.focused);
                } else {
                    activity.dots[i].setBackgroundResource(R.drawable.unfocused);
                }
                activity.dotsLayout.addView(activity.dots[i]);
            }

            // The adapter receives the page count; with zero URLs there are no pages and no dots.
            activity.viewPager.setAdapter(new BannerPagerAdapter(activity,activity.pageViews));

            // Starts auto-scrolling five seconds after the pager gets its adapter, unless the page
            // has already ended.
            if (!activity.isFinishing()) {
                activity.handler.postDelayed(activity.autoScrollTask, 5000);
            }
            break;
        case 2:
            // Message 2 is sent when the banner list cannot be loaded or read.
            Toast.makeText(activity,"连接服务器失败，请检查手机网络",1000).show();
            break;
        }
    }
}
