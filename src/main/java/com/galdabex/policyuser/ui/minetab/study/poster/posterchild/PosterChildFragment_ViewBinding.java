/*
 * Wires views from a PosterChildFragment layout into the fragment's fields and clears them again.
 * The constructor looks up five views by id in the given root view and casts each one to its
 * expected type. unbind() sets those same fields to null. The fields can be used only after the
 * constructor has run, and unbind() may be called once per binding.
 */
package com.galdabex.policyuser.ui.minetab.study.poster.posterchild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.whr.lib.baseui.refresh.RefreshLayout;
import com.galdabex.policyuser.R;

public class PosterChildFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); a null value here means the bindings are already cleared.
   */
  private PosterChildFragment target;

  @UiThread
  public PosterChildFragment_ViewBinding(PosterChildFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshLayout.class);
    target.ivStatusImage = Utils.findRequiredViewAsType(source, R.id.iv_status_image, "field 'ivStatusImage'", ImageView.class);
    target.tvTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_tips_title, "field 'tvTipsTitle'", TextView.class);
    target.tvTipsContent = Utils.findRequiredViewAsType(source, R.id.tv_tips_content, "field 'tvTipsContent'", TextView.class);
    target.rlEmptyview = Utils.findRequiredViewAsType(source, R.id.rl_emptyview, "field 'rlEmptyview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterChildFragment target = this.target;
    // A second unbind() throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later call finds null and
    // throws.
    this.target = null;

    target.recyclerView = null;
    target.ivStatusImage = null;
    target.tvTipsTitle = null;
    target.tvTipsContent = null;
    target.rlEmptyview = null;
  }
}
