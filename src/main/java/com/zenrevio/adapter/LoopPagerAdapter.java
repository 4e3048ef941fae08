package com.zenrevio.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A pager adapter whose pages repeat without end, so moving to the next item always works.
 * Each position gets its own frame; a page view stands in one frame at a time, so with two pages
 * (both neighbours showing the same page) it moves to the position the pager turns to. One page
 * does not loop.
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
        return count < 2 ? count : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        FrameLayout frame = new FrameLayout(container.getContext());
        ((ViewPager) container).addView(frame);
        View page = getPageView(container, position % count);
        if (page.getParent() == null) {
            frame.addView(page);
        }
        return frame;
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        View page = getPageView(container, position % count);
        if (object != null && page.getParent() != object) {
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            ((FrameLayout) object).addView(page);
        }
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((FrameLayout) object).removeAllViews();
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
