package com.zenrevio.view;

/**
 * Pull-down refresh and pull-up load-more of an XListView.
 */
public interface XListViewListener {
    void onRefresh();

    void onLoadMore();
}
