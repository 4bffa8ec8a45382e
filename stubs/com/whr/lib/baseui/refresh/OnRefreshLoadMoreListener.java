// Stand-in for the base-UI library's OnRefreshLoadMoreListener: RefreshLayout's pull-to-refresh and
// load-more callbacks.
package com.whr.lib.baseui.refresh;

public interface OnRefreshLoadMoreListener {
    void onRefresh();

    void onLoadMore();
}
