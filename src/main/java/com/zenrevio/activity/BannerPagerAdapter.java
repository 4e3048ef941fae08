/*
 * Adapter that hands the prebuilt banner views to LoopPagerAdapter. The constructor passes the
 * list size through setCount, and getPageView returns the view at the given position.
 */
package com.zenrevio.activity;

import android.view.View;

import com.zenrevio.adapter.LoopPagerAdapter;

import java.util.List;

class BannerPagerAdapter extends LoopPagerAdapter {
    final AirStateActivity activity;
    List views;
       BannerPagerAdapter(AirStateActivity activity,List views)
        {
            this.activity=activity;
            this.views = views;
            setCount(this.views.size());
        }
    @Override
    protected View getPageView(View container, int position) {
        return (View) views.get(position);
    }
}
