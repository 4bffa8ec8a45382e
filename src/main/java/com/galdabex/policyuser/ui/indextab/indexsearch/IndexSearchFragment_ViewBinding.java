/*
 * Connects the search fragment's bound fields and its click handler to views in the inflated
 * layout. The constructor looks up each required view by id, casts it to the field's type, and
 * gives the search text view a debouncing click listener that calls onViewClicked. unbind clears
 * those fields and the listener, and a second unbind throws IllegalStateException.
 */
package com.galdabex.policyuser.ui.indextab.indexsearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.whr.lib.baseui.refresh.RefreshLayout;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.widget.ClearableEditText;

public class IndexSearchFragment_ViewBinding implements Unbinder {
  private IndexSearchFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View tvSerchView;

  @UiThread
  public IndexSearchFragment_ViewBinding(final IndexSearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, naming the field
    // in its message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_serch, "field 'tvSerch' and method 'onViewClicked'");
    target.tvSerch = Utils.castView(view, R.id.tv_serch, "field 'tvSerch'", TextView.class);
    tvSerchView = view;
    // DebouncingOnClickListener drops a click that follows right after another, so a quick double
    // tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llSerchInfo = Utils.findRequiredViewAsType(source, R.id.ll_serch_info, "field 'llSerchInfo'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.ivStatusViewImage = Utils.findRequiredViewAsType(source, R.id.iv_status_view_image, "field 'ivStatusViewImage'", ImageView.class);
    target.rlEmptyview = Utils.findRequiredViewAsType(source, R.id.rl_emptyview, "field 'rlEmptyview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexSearchFragment target = this.target;
    // Target is nulled on the first call, which makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSerch = null;
    target.llSerchInfo = null;
    target.mRefreshLayout = null;
    target.ivStatusViewImage = null;
    target.rlEmptyview = null;

    // Removing the listener stops the view from keeping a reference to the fragment.
    tvSerchView.setOnClickListener(null);
    tvSerchView = null;
  }
}
