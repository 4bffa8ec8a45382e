// Stand-in for the base-UI library's RefreshLayout: a RecyclerView with pull to refresh
// (SwipeRefreshLayout), load more when the end of the list is reached, and an empty/error status
// view drawn over the list. Built in code; usable from XML.
package com.whr.lib.baseui.refresh;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class RefreshLayout extends FrameLayout {

    public interface OnStatusErrorClickListener {
        void onStatusErrorViewReplyClick();
    }

    private final SwipeRefreshLayout mSwipeLayout;
    private final RecyclerView mRecyclerView;
    private final TextView mStatusView;

    private OnRefreshLoadMoreListener mListener;
    private OnStatusErrorClickListener mStatusErrorClickListener;
    private boolean mLoadMoreEnabled;
    /** False once a page came back short (setComplete(false)); a refresh sets it again. */
    private boolean mHasMore = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mSwipeLayout = new SwipeRefreshLayout(context);
        mSwipeLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mSwipeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mStatusView = new TextView(context);
        mStatusView.setGravity(Gravity.CENTER);
        mStatusView.setTextColor(0xFF999999);
        mStatusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mStatusView.setBackgroundColor(Color.WHITE);
        mStatusView.setVisibility(View.GONE);
        addView(mStatusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startRefresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy >= 0) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }
        });
    }

    /**
     * Sets up the list. With loadMoreEnabled, reaching the last item calls onLoadMore while more
     * pages are expected.
     */
    public void init(boolean loadMoreEnabled, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        mLoadMoreEnabled = loadMoreEnabled;
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
    }

    public void setOnStatusErrorClick(OnStatusErrorClickListener listener) {
        mStatusErrorClickListener = listener;
    }

    /** Enables or disables the pull gesture. */
    public void setRefreshEnabled(boolean enabled) {
        mSwipeLayout.setEnabled(enabled);
    }

    /** Shows the refresh spinner and calls onRefresh at once. */
    public void autoRefresh() {
        mSwipeLayout.setRefreshing(true);
        startRefresh();
    }

    private void startRefresh() {
        hideStatusView();
        mRefreshing = true;
        mLoadingMore = false;
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    /** True from the start of a refresh until setComplete or setFailure. */
    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** Ends the refresh or load more in progress; hasMore tells whether another page may follow. */
    public void setComplete(boolean hasMore) {
        mHasMore = hasMore;
        finishLoading();
    }

    /** Ends the refresh or load more in progress after a failed request. */
    public void setFailure() {
        finishLoading();
    }

    private void finishLoading() {
        mRefreshing = false;
        mLoadingMore = false;
        mSwipeLayout.setRefreshing(false);
    }

    /** Shows msg over the list; a tap hides it and calls the status error listener. */
    public void showStatusErrorView(String msg) {
        mStatusView.setText((msg == null ? "加载失败" : msg) + "\n点击重试");
        mStatusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideStatusView();
                if (mStatusErrorClickListener != null) {
                    mStatusErrorClickListener.onStatusErrorViewReplyClick();
                }
            }
        });
        mStatusView.setVisibility(View.VISIBLE);
    }

    /** Shows msg (or "暂无数据" for null) over the list. */
    public void showStatusEmptyView(String msg) {
        mStatusView.setText(msg == null ? "暂无数据" : msg);
        mStatusView.setOnClickListener(null);
        // Still takes taps, so the hidden list under it gets none.
        mStatusView.setClickable(true);
        mStatusView.setVisibility(View.VISIBLE);
    }

    public void hideStatusView() {
        mStatusView.setVisibility(View.GONE);
    }

    private void checkLoadMore() {
        if (!mLoadMoreEnabled || !mHasMore || mRefreshing || mLoadingMore || mListener == null
                || !reachedEnd()) {
            return;
        }
        mLoadingMore = true;
        // Posted: the check may run inside a layout pass, where the adapter must not change.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingMore && !mRefreshing && mListener != null) {
                    mListener.onLoadMore();
                }
            }
        });
    }

    private boolean reachedEnd() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= adapter.getItemCount() - 1;
        }
        return !mRecyclerView.canScrollVertically(1);
    }
}
