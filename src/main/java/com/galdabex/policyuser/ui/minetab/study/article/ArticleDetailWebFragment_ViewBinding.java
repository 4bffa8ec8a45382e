/*
 * Connects ArticleDetailWebFragment's header fields to views in its layout and routes clicks on
 * iv_head_back to onViewClicked; unbind undoes both. The constructor goes through Utils lookups
 * that fail when a required view is missing or has the wrong type.
 */
package com.galdabex.policyuser.ui.minetab.study.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdabex.policyuser.R;

public class ArticleDetailWebFragment_ViewBinding implements Unbinder {
  private ArticleDetailWebFragment target;

  private View view2131624276;

  @UiThread
  public ArticleDetailWebFragment_ViewBinding(final ArticleDetailWebFragment target,
      View source) {
    this.target = target;

    View view;
    // The one view lookup serves both the ivHeadBack field and the click listener. The view is
    // kept in view2131624276 so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivHeadBack' and method 'onViewClicked'");
    target.ivHeadBack = Utils.castView(view, R.id.iv_head_back, "field 'ivHeadBack'", ImageView.class);
    view2131624276 = view;
    // DebouncingOnClickListener ignores a second click that follows too quickly, so a rapid double
    // tap does not post BackPress and pop the fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailWebFragment target = this.target;
    // Clearing target on the first call makes any second unbind throw. The fragment calls unbind
    // once from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadBack = null;
    target.tvHeadTitle = null;

    // Removing the listener drops the click handler's reference to the fragment held by the view.
    view2131624276.setOnClickListener(null);
    view2131624276 = null;
  }
}
