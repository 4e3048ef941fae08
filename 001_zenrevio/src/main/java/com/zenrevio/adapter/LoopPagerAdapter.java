package com.zenrevio.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A pager adapter whose pages repeat without end, so moving to the next item always works.
 * With fewer than three pages it does not loop, since one page view cannot stand at two live
 * positions.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    private int count;

    protected void setCount(int count) {
        this.count = count;
    }

    /** The page view for a real position, 0 to count - 1. */
    protected abstract View getPageView(View container, int position);

    @Override
    public int getCount() {
        return count < 3 ? count : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View page = getPageView(container, position % count);
        ((ViewPager) container).addView(page);
        return page;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
