/*
 * Binds the views of an IndexFragment layout to the fragment's fields and sends taps on the search
 * text, the server icon and the evaluation icon to target.onViewClicked through debouncing
 * listeners. The constructor needs the inflated root as source and must run on the UI thread. Each
 * required lookup throws if the id is absent or the view has a different type. unbind clears every
 * bound field and detaches the three listeners, and it can run only once.
 */
package com.galdabex.policyuser.ui.indextab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.youth.banner.Banner;
import com.galdabex.policyuser.R;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; unbind sets it to null, which marks the
   * bindings as cleared.
   */
  private IndexFragment target;

  /**
   * Holds the clickable view only so unbind can remove the listener set on it; the two fields
   * below do the same for the other clickable views.
   */
  private View view2131165280;

  private View view2131165282;

  private View view2131165281;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    target.mRvMenu = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvMenu'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.bn_cybercafe, "field 'banner'", Banner.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    // Looked up untyped first because the same view serves both as a field and as a click source;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_search_expanded, "field 'tvSearchExpanded' and method 'onViewClicked'");
    target.tvSearchExpanded = Utils.castView(view, R.id.tv_search_expanded, "field 'tvSearchExpanded'", TextView.class);
    view2131165280 = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click has been
    // handled, so a double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share onViewClicked, so that method has to tell them apart by the view
        // passed in, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_server, "field 'ivServer' and method 'onViewClicked'");
    target.ivServer = Utils.castView(view, R.id.iv_server, "field 'ivServer'", ImageView.class);
    view2131165282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_evalution, "field 'ivEvalution' and method 'onViewClicked'");
    target.ivEvalution = Utils.castView(view, R.id.iv_evalution, "field 'ivEvalution'", ImageView.class);
    view2131165281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPullToResv = Utils.findRequiredViewAsType(source, R.id.ptrsv, "field 'mPullToResv'", PullToRefreshScrollView.class);
    target.tvPolicyTotal = Utils.findRequiredViewAsType(source, R.id.tv_policy_total, "field 'tvPolicyTotal'", TextView.class);
    target.tvCustomerTotal = Utils.findRequiredViewAsType(source, R.id.tv_customer_total, "field 'tvCustomerTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMenu = null;
    target.banner = null;
    target.rvProduct = null;
    target.tvSearchExpanded = null;
    target.ivServer = null;
    target.ivEvalution = null;
    target.mPullToResv = null;
    target.tvPolicyTotal = null;
    target.tvCustomerTotal = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners, which capture target.
    view2131165280.setOnClickListener(null);
    view2131165280 = null;
    view2131165282.setOnClickListener(null);
    view2131165282 = null;
    view2131165281.setOnClickListener(null);
    view2131165281 = null;
  }
}
