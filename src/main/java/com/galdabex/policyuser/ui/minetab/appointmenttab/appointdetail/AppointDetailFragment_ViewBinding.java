/*
 * Connects AppointDetailFragment to its layout. The constructor looks up each annotated view in
 * the root view and assigns it to the fragment's fields. It gives both header icons a click
 * listener that forwards to onViewClicked. unbind reverses this by nulling the fields and removing
 * the listeners, and it may run only once.
 */
package com.galdabex.policyuser.ui.minetab.appointmenttab.appointdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdabex.policyuser.R;

public class AppointDetailFragment_ViewBinding implements Unbinder {
  private AppointDetailFragment target;

  /**
   * Kept so unbind can remove the click listener from the back icon after the fragment's fields
   * are cleared.
   */
  private View view2131624276;

  /**
   * Same role as the field above, for the right header icon.
   */
  private View view2131624438;

  @UiThread
  public AppointDetailFragment_ViewBinding(final AppointDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivHeadBack' and method 'onViewClicked'");
    target.ivHeadBack = Utils.castView(view, R.id.iv_head_back, "field 'ivHeadBack'", ImageView.class);
    view2131624276 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // cannot pop twice or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step; a wrong widget type fails here
    // rather than at first use.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head_right, "field 'ivHeadRight' and method 'onViewClicked'");
    target.ivHeadRight = Utils.castView(view, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    view2131624438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tvAppointTime'", TextView.class);
    target.TvCustomerName = Utils.findRequiredViewAsType(source, R.id._tv_customer_name, "field 'TvCustomerName'", TextView.class);
    target.tvCustomPhone = Utils.findRequiredViewAsType(source, R.id.tv_custom_phone, "field 'tvCustomPhone'", TextView.class);
    target.tvAppointRemarks = Utils.findRequiredViewAsType(source, R.id.tv_appoint_remarks, "field 'tvAppointRemarks'", TextView.class);
    target.tvVisitRecord = Utils.findRequiredViewAsType(source, R.id.tv_visit_record, "field 'tvVisitRecord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointDetailFragment target = this.target;
    // Clearing target first makes any second unbind call fail with this exception instead of
    // running again on a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadBack = null;
    target.tvHeadTitle = null;
    target.ivHeadRight = null;
    target.tvAppointTime = null;
    target.TvCustomerName = null;
    target.tvCustomPhone = null;
    target.tvAppointRemarks = null;
    target.tvVisitRecord = null;

    // Listeners are removed so the views no longer reference the fragment through the anonymous
    // click classes.
    view2131624276.setOnClickListener(null);
    view2131624276 = null;
    view2131624438.setOnClickListener(null);
    view2131624438 = null;
  }
}
