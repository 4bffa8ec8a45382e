/*
 * Binds the fragment's add button and list view from the root view and sends button taps to
 * onViewClicked; unbind undoes each step. The lookup fails if either id is missing, and a second
 * unbind throws IllegalStateException.
 */
package com.galdabex.policyuser.ui.indextab.insureevalutlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdabex.policyuser.R;

public class EvalutionListFragment_ViewBinding implements Unbinder {
  private EvalutionListFragment target;

  private View ivAddEvalutionView;

  @UiThread
  public EvalutionListFragment_ViewBinding(final EvalutionListFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the view is not found.
    view = Utils.findRequiredView(source, R.id.iv_add_evalution, "field 'ivAddEvalution' and method 'onViewClicked'");
    target.ivAddEvalution = Utils.castView(view, R.id.iv_add_evalution, "field 'ivAddEvalution'", ImageView.class);
    // Kept so unbind can remove the click listener it set.
    ivAddEvalutionView = view;
    // DebouncingOnClickListener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvalutionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a later unbind hits the check above.
    this.target = null;

    target.ivAddEvalution = null;
    target.recyclerView = null;

    ivAddEvalutionView.setOnClickListener(null);
    ivAddEvalutionView = null;
  }
}
