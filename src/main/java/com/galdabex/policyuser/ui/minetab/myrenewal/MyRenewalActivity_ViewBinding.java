/*
 * Connects MyRenewalActivity's annotated fields to views found under a root view and wires the
 * back button to onViewClicked. The constructor looks up each required id and fails if a view is
 * missing or has another type. unbind later nulls the same fields and removes the click listener,
 * and it may run only once per binding.
 */
package com.galdabex.policyuser.ui.minetab.myrenewal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galdabex.policyuser.R;

public class MyRenewalActivity_ViewBinding implements Unbinder {
  private MyRenewalActivity target;

  /**
   * Kept so that unbind can remove the listener attached to it.
   */
  private View ivHeaderBackView;

  @UiThread
  public MyRenewalActivity_ViewBinding(MyRenewalActivity target) {
    // With no root given, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRenewalActivity_ViewBinding(final MyRenewalActivity target, View source) {
    this.target = target;

    View view;
    target.sltablayout = Utils.findRequiredViewAsType(source, R.id.sltablayout, "field 'sltablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onViewClicked'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    ivHeaderBackView = view;
    // The debouncing listener ignores clicks that arrive too soon after one it has handled, so a
    // fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_Continue, "field 'tvContinue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRenewalActivity target = this.target;
    // A second unbind throws rather than running again. target is cleared first, so any later call
    // hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sltablayout = null;
    target.viewPager = null;
    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.tvContinue = null;

    // Removing the listener drops the reference that the anonymous listener holds to the activity.
    ivHeaderBackView.setOnClickListener(null);
    ivHeaderBackView = null;
  }
}
