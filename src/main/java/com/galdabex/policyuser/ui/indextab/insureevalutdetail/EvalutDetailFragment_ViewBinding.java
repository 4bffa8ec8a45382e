/*
 * Connects the evaluation detail fragment's annotated fields to views in its layout and routes
 * both re-evaluate buttons to onViewClicked; unbind reverses all of it. The constructor needs the
 * fragment's root view, and unbind may be called only once.
 */
package com.galdabex.policyuser.ui.indextab.insureevalutdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galdabex.policyuser.R;

public class EvalutDetailFragment_ViewBinding implements Unbinder {
  private EvalutDetailFragment target;

  /**
   * Kept so unbind can remove the click listener from the first re-evaluate button; the next field
   * does the same for the second button.
   */
  private View view2131624547;

  private View view2131624548;

  @UiThread
  public EvalutDetailFragment_ViewBinding(final EvalutDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent
    // from the layout or the view has a different type, so a layout mismatch fails at bind time.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvHealthSafe = Utils.findRequiredViewAsType(source, R.id.tv_health_safe, "field 'tvHealthSafe'", TextView.class);
    target.tvMoneySafe = Utils.findRequiredViewAsType(source, R.id.tv_money_safe, "field 'tvMoneySafe'", TextView.class);
    target.stlProduct = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stlProduct'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.tvSafeContentOne = Utils.findRequiredViewAsType(source, R.id.tv_safe_content_one, "field 'tvSafeContentOne'", TextView.class);
    target.rlHealth = Utils.findRequiredViewAsType(source, R.id.rl_health, "field 'rlHealth'", RelativeLayout.class);
    target.tvSafeContentTwo = Utils.findRequiredViewAsType(source, R.id.tv_safe_contentTwo, "field 'tvSafeContentTwo'", TextView.class);
    target.rlHealthTwo = Utils.findRequiredViewAsType(source, R.id.rl_health_two, "field 'rlHealthTwo'", RelativeLayout.class);
    // The button is found first as a plain View and then cast, so the same reference serves both
    // the typed field and the listener registration.
    view = Utils.findRequiredView(source, R.id.tv_reEvalutionOne, "field 'tvReEvalutionOne' and method 'onViewClicked'");
    target.tvReEvalutionOne = Utils.castView(view, R.id.tv_reEvalutionOne, "field 'tvReEvalutionOne'", TextView.class);
    view2131624547 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reEvalutionTwo, "field 'tvReEvalutionTwo' and method 'onViewClicked'");
    target.tvReEvalutionTwo = Utils.castView(view, R.id.tv_reEvalutionTwo, "field 'tvReEvalutionTwo'", TextView.class);
    view2131624548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvalutDetailFragment target = this.target;
    // A second unbind throws instead of silently passing, and clearing target before anything else
    // marks this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUserType = null;
    target.recyclerView = null;
    target.tvHealthSafe = null;
    target.tvMoneySafe = null;
    target.stlProduct = null;
    target.viewPager = null;
    target.rvProduct = null;
    target.tvSafeContentOne = null;
    target.rlHealth = null;
    target.tvSafeContentTwo = null;
    target.rlHealthTwo = null;
    target.tvReEvalutionOne = null;
    target.tvReEvalutionTwo = null;

    // Removing the listeners drops the buttons' reference back to the fragment.
    view2131624547.setOnClickListener(null);
    view2131624547 = null;
    view2131624548.setOnClickListener(null);
    view2131624548 = null;
  }
}
