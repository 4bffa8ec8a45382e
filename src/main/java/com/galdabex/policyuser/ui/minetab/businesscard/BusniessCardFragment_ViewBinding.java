/*
 * Connects BusniessCardFragment's annotated fields to views in its layout and sends clicks on the
 * commit button to onViewClicked. The constructor looks up each view by id and fails if a required
 * view is missing or has the wrong type. unbind undoes every assignment. The fragment gets this
 * binding from ButterKnife.bind in onCreateView and calls unbind in onDestroyView.
 */
package com.galdabex.policyuser.ui.minetab.businesscard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdabex.policyuser.R;
import com.galdabex.policyuser.widget.ClearableEditText;
import com.galdabex.policyuser.widget.LoadingButton;

public class BusniessCardFragment_ViewBinding implements Unbinder {
  private BusniessCardFragment target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View lbtnCommitView;

  @UiThread
  public BusniessCardFragment_ViewBinding(BusniessCardFragment target, View source) {
    this.target = target;

    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", ClearableEditText.class);
    target.tvFontCount = Utils.findRequiredViewAsType(source, R.id.tv_font_count, "field 'tvFontCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lbtn_commit, "field 'lbtnCommit' and method 'onViewClicked'");
    target.lbtnCommit = Utils.castView(view, R.id.lbtn_commit, "field 'lbtnCommit'", LoadingButton.class);
    lbtnCommitView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusniessCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind hit the check above and throw
    // instead of running twice.
    this.target = null;

    target.edContent = null;
    target.tvFontCount = null;
    target.lbtnCommit = null;

    // Removing the listener stops the button from calling back into a fragment whose fields are
    // now null.
    lbtnCommitView.setOnClickListener(null);
    lbtnCommitView = null;
  }
}
