/*
 * ViewPager adapter over the activity's prebuilt pageViews list. Each page's key object is the
 * View itself, which is why isViewFromObject compares by identity.
 */
package com.zenrevio.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class LogoPagerAdapter extends PagerAdapter {
    final LogoActivity activity;

    LogoPagerAdapter(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager)container).addView((View)this.activity.pageViews.get(position), 0);
        // The stored view is added to the pager and returned as its key, and destroyItem detaches
        // that same view, so pages are reused and never rebuilt.
        return this.activity.pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView((View)this.activity.pageViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
