package com.galdabex.policyuser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v4.widget.NestedScrollView;

/**
 * A NestedScrollView (so the menu grid inside lays out all its rows) that reports each scroll
 * change to its ScrollViewListener.
 */
public class ChangeScrollView extends NestedScrollView {

    private ScrollViewListener scrollViewListener;

    public ChangeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewChangeListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(ChangeScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
