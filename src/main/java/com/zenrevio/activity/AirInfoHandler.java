/*
 * Processes messages for AirInfoActivity by writing straight into its fields. A what of 0 builds
 * one inflated banner page and one indicator dot per imageUrls entry, installs the pager adapter
 * and sets polling, starting auto scroll when there are images; 1 moves the pager forward one
 * page, wrapping to the first; 2 shows a connection-failure toast. Message 1 reads pageViews, so
 * it relies on a 0 message having been handled first.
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

class AirInfoHandler extends Handler {
    final AirInfoActivity activity;

    AirInfoHandler(AirInfoActivity airInfoActivity) {
        super();
        this.activity = airInfoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // pageViews is rebuilt on every 0 message, one page per imageUrls entry in the
                // same order.
                this.activity.pageViews = new ArrayList();
                for (int i = 0; i < this.activity.imageUrls.size(); i++) {
                    View index = View.inflate(this.activity, R.layout.index, null);
                    ImageView imageView = (ImageView) index.findViewById(R.id.index_pic);
                    // Each page gets its own loader, caching to disk under the app cache
                    // directory; the full URL is ApiClient.baseUrl with the entry appended, so a
                    // baseUrl ending in "/" plus "a.jpg" ends in "/a.jpg".
                    AsyncImageLoader asyncImageLoader = new AsyncImageLoader(this.activity);
                    asyncImageLoader.setDiskCacheEnabled(true);
                    asyncImageLoader.setCacheDirectory(this.activity.getCacheDir().getAbsolutePath());
                    asyncImageLoader.loadImage(new StringBuilder(String.valueOf(ApiClient.baseUrl)).append((String) this.activity.imageUrls.get(i)).toString(), true, new HomeBannerImageCallback(this, imageView));
                    this.activity.pageViews.add(index);
                }
                this.activity.dotViews = new ImageView[this.activity.imageUrls.size()];
                for (int i2 = 0; i2 < this.activity.imageUrls.size(); i2++) {
                    this.activity.dot = new ImageView(this.activity);
                    // Dots are 15 by 15 pixels, and only the first starts as focused.
                    this.activity.dot.setLayoutParams(new ViewGroup.LayoutParams(15, 15));
                    this.activity.dotViews[i2] = this.activity.dot;
                    if (i2 == 0) {
                        this.activity.dotViews[i2].setBackgroundResource(R.drawable.focused);
                    } else {
                        this.activity.dotViews[i2].setBackgroundResource(R.drawable.unfocused);
                    }
                    this.activity.dotLayout.addView(this.activity.dotViews[i2]);
                }
                this.activity.viewPager.setAdapter(new AirInfoPagerAdapter(this.activity, this.activity.pageViews));
                // Auto scroll starts only when there is at least one image and the page has not
                // ended; else polling stays false.
                if (this.activity.imageUrls.size() != 0 && !this.activity.isFinishing()) {
                    this.activity.polling = true;
                    this.activity.startAutoScroll();
                    return;
                }
                this.activity.polling = false;
                return;
            case 1:
                // With 3 pages, item 2 (the last) jumps to 0 without animation, while items 0 and
                // 1 advance by one with animation; with no pages, 0 >= -1 also calls
                // setCurrentItem(0).
                if (this.activity.viewPager.getCurrentItem() >= this.activity.pageViews.size() - 1) {
                    this.activity.viewPager.setCurrentItem(0, false);
                    return;
                } else {
                    this.activity.viewPager.setCurrentItem(this.activity.viewPager.getCurrentItem() + 1);
                    return;
                }
            case 2:
                Toast.makeText(this.activity, "连接服务器失败，请检查手机网络", 1000).show();
                return;
            default:
                return;
        }
    }
}
