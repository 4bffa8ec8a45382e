/*
 * Connects MainActivity's annotated fields to the views in its layout, wires the four tab
 * containers' clicks to onViewClicked, and undoes both in unbind. The constructor fills every
 * field. unbind clears the fields, detaches the listeners and empties target, which is how a
 * second unbind is detected.
 */
package com.galdabex.policyuser.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdabex.policyuser.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View llMaintabIndexView;
  private View llMaintabProductView;
  private View llMaintabPolicyView;
  private View llMaintabMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Activity-only form: uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing from
    // source or the view has the wrong type. A layout change therefore shows up at bind time
    // rather than as a null later.
    target.fragmentcontent = Utils.findRequiredViewAsType(source, R.id.fragmentcontent, "field 'fragmentcontent'", FrameLayout.class);
    target.ivMaintabIndex = Utils.findRequiredViewAsType(source, R.id.iv_maintab_index, "field 'ivMaintabIndex'", ImageView.class);
    target.tvMaintabIndex = Utils.findRequiredViewAsType(source, R.id.tv_maintab_index, "field 'tvMaintabIndex'", TextView.class);
    // The container view is fetched untyped first, so the same view can be stored both in the
    // typed field and in llMaintabIndexView for detaching the listener in unbind.
    view = Utils.findRequiredView(source, R.id.ll_maintab_index, "field 'llMaintabIndex' and method 'onViewClicked'");
    target.llMaintabIndex = Utils.castView(view, R.id.ll_maintab_index, "field 'llMaintabIndex'", LinearLayout.class);
    llMaintabIndexView = view;
    // The debouncing listener drops a click that follows another too quickly. It passes the
    // clicked view on, and onViewClicked switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMaintabProduct = Utils.findRequiredViewAsType(source, R.id.iv_maintab_product, "field 'ivMaintabProduct'", ImageView.class);
    target.tvMaintabProduct = Utils.findRequiredViewAsType(source, R.id.tv_maintab_product, "field 'tvMaintabProduct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_maintab_product, "field 'llMaintabProduct' and method 'onViewClicked'");
    target.llMaintabProduct = Utils.castView(view, R.id.ll_maintab_product, "field 'llMaintabProduct'", LinearLayout.class);
    llMaintabProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMaintabPolicy = Utils.findRequiredViewAsType(source, R.id.iv_maintab_policy, "field 'ivMaintabPolicy'", ImageView.class);
    target.tvMaintabPolicy = Utils.findRequiredViewAsType(source, R.id.tv_maintab_policy, "field 'tvMaintabPolicy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_maintab_policy, "field 'llMaintabPolicy' and method 'onViewClicked'");
    target.llMaintabPolicy = Utils.castView(view, R.id.ll_maintab_policy, "field 'llMaintabPolicy'", LinearLayout.class);
    llMaintabPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMaintabMine = Utils.findRequiredViewAsType(source, R.id.iv_maintab_mine, "field 'ivMaintabMine'", ImageView.class);
    target.tvMaintabMine = Utils.findRequiredViewAsType(source, R.id.tv_maintab_mine, "field 'tvMaintabMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_maintab_mine, "field 'llMaintabMine' and method 'onViewClicked'");
    target.llMaintabMine = Utils.castView(view, R.id.ll_maintab_mine, "field 'llMaintabMine'", LinearLayout.class);
    llMaintabMineView = view;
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
    MainActivity target = this.target;
    // A second unbind throws, because target is set to null just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentcontent = null;
    target.ivMaintabIndex = null;
    target.tvMaintabIndex = null;
    target.llMaintabIndex = null;
    target.ivMaintabProduct = null;
    target.tvMaintabProduct = null;
    target.llMaintabProduct = null;
    target.ivMaintabPolicy = null;
    target.tvMaintabPolicy = null;
    target.llMaintabPolicy = null;
    target.ivMaintabMine = null;
    target.tvMaintabMine = null;
    target.llMaintabMine = null;

    // These private copies let the listeners be removed even though the activity's own fields were
    // just set to null.
    llMaintabIndexView.setOnClickListener(null);
    llMaintabIndexView = null;
    llMaintabProductView.setOnClickListener(null);
    llMaintabProductView = null;
    llMaintabPolicyView.setOnClickListener(null);
    llMaintabPolicyView = null;
    llMaintabMineView.setOnClickListener(null);
    llMaintabMineView = null;
  }
}
