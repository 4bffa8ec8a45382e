// Stand-in for Android-PullToRefresh's PullToRefreshBase: a header that pulling down reveals to refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A header above the refreshable view T. When T is scrolled to its top, pulling down grows the
 * header; letting go past the header's full height (or calling setRefreshing()) shows the
 * refreshing label and calls the OnRefreshListener, until onRefreshComplete() hides it again.
 * Children given in XML go into T.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Pulls start at the top only, so this is the one mode there is. */
    public enum Mode {
        PULL_FROM_START
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2f;

    private final T refreshableView;
    private final LinearLayout header;
    private final TextView headerText;
    private final ProgressBar headerProgress;
    private final int headerHeight;
    private final int touchSlop;
    private final Labels labels = new Labels();
    private OnRefreshListener<T> listener;
    private boolean refreshing;
    private boolean dragging;
    private float initialY;
    private float initialX;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerProgress.setVisibility(GONE);
        header.addView(headerProgress);
        headerText = new TextView(context);
        headerText.setTextColor(Color.GRAY);
        headerText.setPadding((int) (8 * density), 0, 0, 0);
        header.addView(headerText);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        refreshableView = createRefreshableView(context, attrs);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when T shows its top, so a pull down starts a refresh pull. */
    protected abstract boolean isReadyForPullStart();

    public final T getRefreshableView() {
        return refreshableView;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!(refreshableView instanceof ViewGroup)) {
            throw new UnsupportedOperationException("The refreshable view can't hold children");
        }
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    /** Labels of the top header (the only one there is). */
    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // Both flags are ignored in this stub and the top header's labels always come back, unlike
        // the library, whose proxy covers the start layout, the end layout or both, as the flags
        // ask.
        return labels;
    }

    /**
     * This stub ignores the mode: pulls always start at the top. In the library, the mode sets
     * whether a refresh pull can start at the start, at the end, at both or at neither.
     */
    public void setMode(Mode mode) {
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    /** Shows the refreshing header and calls the OnRefreshListener, as a completed pull does. */
    public void setRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        headerProgress.setVisibility(VISIBLE);
        headerText.setText(labels.refreshing);
        setHeaderHeight(headerHeight);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /** Hides the header once the refresh is done. */
    public void onRefreshComplete() {
        refreshing = false;
        dragging = false;
        headerProgress.setVisibility(GONE);
        setHeaderHeight(0);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = height;
        header.setLayoutParams(lp);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - initialY;
                float dx = ev.getX() - initialX;
                if (dy > touchSlop && dy > Math.abs(dx) && isReadyForPullStart()) {
                    dragging = true;
                    initialY = ev.getY();
                }
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = ev.getY();
                return isReadyForPullStart();
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dy = ev.getY() - initialY;
                    if (dy > touchSlop && isReadyForPullStart()) {
                        dragging = true;
                        initialY = ev.getY();
                    }
                    return dragging;
                }
                int pull = Math.max(0, Math.round((ev.getY() - initialY) / FRICTION));
                headerText.setText(pull >= headerHeight ? labels.release : labels.pull);
                setHeaderHeight(pull);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && header.getLayoutParams().height >= headerHeight) {
                    setRefreshing();
                } else {
                    setHeaderHeight(0);
                }
                return true;
            default:
                return false;
        }
    }

    private static class Labels implements ILoadingLayout {
        CharSequence pull = "下拉刷新";
        CharSequence refreshing = "正在刷新";
        CharSequence release = "松开刷新";

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            pull = pullLabel;
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            refreshing = refreshingLabel;
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            release = releaseLabel;
        }
    }
}
