// Stand-in for Android-PullToRefresh's ILoadingLayout: the texts of the pull header.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    /** Shown while pulling, before the pull is long enough to refresh. */
    void setPullLabel(CharSequence pullLabel);

    /** Shown while refreshing. */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** Shown once the pull is long enough that letting go refreshes. */
    void setReleaseLabel(CharSequence releaseLabel);
}
