/*
 * Connects FeedBackFragment's views after inflation and releases them on unbind. The constructor
 * looks up ll_to_feedback and refreshLayout in source, stores them in the fragment's fields and
 * routes taps on ll_to_feedback to onViewClicked.
 */
package com.galdabex.policyuser.ui.minetab.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.whr.lib.baseui.refresh.RefreshLayout;
import com.galdabex.policyuser.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
  private FeedBackFragment target;

  private View llToFeedbackView;

  @UiThread
  public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method names if source has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.ll_to_feedback, "field 'llToFeedback' and method 'onViewClicked'");
    target.llToFeedback = Utils.castView(view, R.id.ll_to_feedback, "field 'llToFeedback'", LinearLayout.class);
    llToFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackFragment target = this.target;
    // A second unbind throws, because the first one sets target to null. The click listener is
    // also removed so the detached view no longer calls into the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llToFeedback = null;
    target.mRefreshLayout = null;

    llToFeedbackView.setOnClickListener(null);
    llToFeedbackView = null;
  }
}
