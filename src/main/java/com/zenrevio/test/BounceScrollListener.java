/*
 * Clears the list's overScrolled flag on every scroll callback, so canBounce allows a bounce only
 * after onOverScrolled fires again with no ordinary scroll in between.
 */
package com.zenrevio.test;

import android.widget.AbsListView;

class BounceScrollListener implements AbsListView.OnScrollListener {

    final BounceListView bounceView;

    BounceScrollListener(BounceListView view) {
        bounceView = view;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        bounceView.overScrolled = false;
    }
}
