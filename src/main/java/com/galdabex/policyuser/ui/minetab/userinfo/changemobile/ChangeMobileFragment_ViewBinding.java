/*
 * Binds ChangeMobileFragment's annotated views for ButterKnife. The constructor looks up the four
 * views in the root, casts them to their widget types and attaches debounced click listeners that
 * forward to onViewClicked. unbind reverses all of this and may run only once.
 */
package com.galdabex.policyuser.ui.minetab.userinfo.changemobile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdabex.policyuser.R;
import com.galdabex.policyuser.widget.ClearableEditText;
import com.galdabex.policyuser.widget.LoadingButton;
import com.galdabex.policyuser.widget.TimingTextView;

public class ChangeMobileFragment_ViewBinding implements Unbinder {
  private ChangeMobileFragment target;

  /**
   * Holds the two clickable views so unbind can detach their listeners after the fragment's fields
   * are nulled.
   */
  private View view2131624262;

  private View view2131624263;

  @UiThread
  public ChangeMobileFragment_ViewBinding(final ChangeMobileFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup names the field in its message, so a missing or mistyped id in the layout fails
    // at bind time and identifies the field.
    target.telephoneEditText = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'telephoneEditText'", ClearableEditText.class);
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.edt_msgcode, "field 'codeEditText'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.send_code_textview, "field 'sendCodeTextView' and method 'onViewClicked'");
    target.sendCodeTextView = Utils.castView(view, R.id.send_code_textview, "field 'sendCodeTextView'", TimingTextView.class);
    view2131624262 = view;
    // Both clickable views share the fragment's single onViewClicked, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbtn_next, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.lbtn_next, "field 'loginButton'", LoadingButton.class);
    view2131624263 = view;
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
    ChangeMobileFragment target = this.target;
    // Clearing target first makes a second unbind throw. Listeners are removed last so the views
    // no longer hold a reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.telephoneEditText = null;
    target.codeEditText = null;
    target.sendCodeTextView = null;
    target.loginButton = null;

    view2131624262.setOnClickListener(null);
    view2131624262 = null;
    view2131624263.setOnClickListener(null);
    view2131624263 = null;
  }
}
