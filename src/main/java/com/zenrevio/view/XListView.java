/*
 * Turns raw touch moves into two gestures. A downward drag at the top grows the header content,
 * and a release past PULL_HEIGHT calls onRefresh. An upward drag at the bottom adds up in pullUp,
 * and a release past the same limit, or a tap on the footer, calls startLoadMore. The flags
 * refreshing and loading block repeat callbacks until stopRefresh or stopLoadMore clears them.
 * Every event still goes on to the ListView.
 */
package com.zenrevio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrevio.model.AppConfig;

/**
 * A ListView with one header row (pull down to refresh, last refresh time, no-result text) and a
 * footer (pull up or tap to load more, labelled with AppConfig.loadMoreText).
 */
public class XListView extends ListView {
    /**
     * Pixels of header height, or of summed upward drag, beyond which a release refreshes or loads
     * more. It is also the height the header holds while refreshing.
     */
    private static final int PULL_HEIGHT = 60;

    private LinearLayout headerContent;
    private TextView headerHint;
    private TextView headerTime;
    private TextView noResultView;
    private TextView footerView;
    private XListViewListener listener;
    /**
     * -1 means no previous Y. onTouchEvent seeds it from any first event, so a move without a DOWN
     * still has a base.
     */
    private float lastY = -1;
    private int pullUp;
    private boolean refreshing;
    private boolean loading;
    private boolean pullLoadEnabled;
    private volatile boolean canPullUpLoad = true;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        headerContent = new LinearLayout(context);
        headerContent.setOrientation(LinearLayout.VERTICAL);
        headerContent.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        headerHint.setText("下拉刷新");
        headerTime = new TextView(context);
        headerTime.setTextSize(12);
        headerContent.addView(headerHint);
        headerContent.addView(headerTime);
        // The content starts at height 0, so it is hidden until pulled. setHeaderHeight works by
        // changing these LayoutParams.
        header.addView(headerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        noResultView = new TextView(context);
        noResultView.setGravity(Gravity.CENTER);
        noResultView.setPadding(0, 40, 0, 40);
        noResultView.setVisibility(View.GONE);
        header.addView(noResultView);
        // Added in the constructor, so before any adapter is set, which older ListView versions
        // require. isSelectable is false, so the header row cannot be selected.
        addHeaderView(header, null, false);

        // Built here but attached only by setPullLoadEnable(true).
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, 30, 0, 30);
        footerView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    /** Shows the load-more footer, or removes it. */
    public void setPullLoadEnable(boolean enable) {
        // pullLoadEnabled records whether the footer is attached, so repeated calls neither add it
        // twice nor remove one that is absent.
        if (enable && !pullLoadEnabled) {
            addFooterView(footerView, null, false);
        } else if (!enable && pullLoadEnabled) {
            removeFooterView(footerView);
        }
        pullLoadEnabled = enable;
        // Also clears loading, so a load still in progress is forgotten.
        setFootViewState(0);
    }

    /** Whether a pull-up may load more; only sets a flag, so worker threads may call it. */
    public void setCanPullUpLoad(boolean can) {
        canPullUpLoad = can;
    }

    /** 0 puts the footer back to its normal state and label. */
    public void setFootViewState(int state) {
        // Any other state is ignored.
        if (state == 0) {
            loading = false;
            footerView.setText(AppConfig.loadMoreText);
        }
    }

    public void setRefreshTime(String time) {
        headerTime.setText("上次更新时间：" + time);
    }

    public void setNoResultView(String text) {
        noResultView.setText(text);
    }

    public void showNoResultView() {
        noResultView.setVisibility(View.VISIBLE);
    }

    public void hideNoResultView() {
        noResultView.setVisibility(View.GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        headerHint.setText("下拉刷新");
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        setFootViewState(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getRawY();
            pullUp = 0;
            break;
        case MotionEvent.ACTION_MOVE:
            // Example: a 90 px downward move grows the header by 50 px (90 / 1.8), so two such
            // moves reach 100 > 60 and show the release hint.
            float deltaY = ev.getRawY() - lastY;
            lastY = ev.getRawY();
            if (!refreshing && getFirstVisiblePosition() == 0
                    && (headerContent.getLayoutParams().height > 0 || deltaY > 0)) {
                setHeaderHeight((int) (headerContent.getLayoutParams().height + deltaY / 1.8f));
                headerHint.setText(headerContent.getLayoutParams().height > PULL_HEIGHT ? "松开刷新数据" : "下拉刷新");
                break; // the list still sees the move, so a pull is not taken for a tap on a row
            }
            if (pullLoadEnabled && getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
                // deltaY is negative here, so pullUp grows. Upward moves of 40 and 30 give 70,
                // which is past the limit.
                pullUp -= deltaY;
                if (canPullUpLoad && !loading) {
                    footerView.setText(pullUp > PULL_HEIGHT ? "松开载入更多" : AppConfig.loadMoreText);
                }
            }
            break;
        // Any action other than DOWN and MOVE, CANCEL included, counts as a release.
        default:
            lastY = -1;
            if (headerContent.getLayoutParams().height > PULL_HEIGHT && !refreshing) {
                refreshing = true;
                headerHint.setText("正在加载...");
                // The header stays open at PULL_HEIGHT until stopRefresh collapses it.
                setHeaderHeight(PULL_HEIGHT);
                if (listener != null) {
                    listener.onRefresh();
                }
            } else if (!refreshing) {
                setHeaderHeight(0);
            }
            // Checked separately from the refresh, so one release can trigger both.
            if (pullUp > PULL_HEIGHT) {
                startLoadMore();
            }
            pullUp = 0;
            break;
        }
        // The ListView always gets the event, so scrolling and row clicks keep working.
        return super.onTouchEvent(ev);
    }

    private void startLoadMore() {
        // When loading is not allowed, the footer label is just reset. While a load runs, its
        // loading text is left in place.
        if (pullLoadEnabled && canPullUpLoad && !loading && listener != null) {
            loading = true;
            footerView.setText("正在加载...");
            listener.onLoadMore();
        } else if (!loading) {
            footerView.setText(AppConfig.loadMoreText);
        }
    }

    private void setHeaderHeight(int height) {
        // Negative heights, for example from a long upward drag, are clamped to 0.
        headerContent.getLayoutParams().height = Math.max(height, 0);
        headerContent.requestLayout();
    }
}
