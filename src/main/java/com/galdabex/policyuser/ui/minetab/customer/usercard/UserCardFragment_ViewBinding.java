/*
 * Binds the card fragment's header, tab strip and pager view fields by id, and clears them again
 * on unbind.
 */
package com.galdabex.policyuser.ui.minetab.customer.usercard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galdabex.policyuser.R;

public class UserCardFragment_ViewBinding implements Unbinder {
  private UserCardFragment target;

  @UiThread
  public UserCardFragment_ViewBinding(UserCardFragment target, View source) {
    this.target = target;

    target.ivHeaderBack = Utils.findRequiredViewAsType(source, R.id.iv_head_back, "field 'ivHeaderBack'", ImageView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeaderTitle'", TextView.class);
    target.sltab = Utils.findRequiredViewAsType(source, R.id.sltab, "field 'sltab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    target.ivHeadRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_head_right_two, "field 'ivHeadRightTwo'", ImageView.class);
  }

  /**
   * Marked CallSuper, so any subclass overriding unbind must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserCardFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views the fragment holds once its view is destroyed.
    target.ivHeaderBack = null;
    target.tvHeaderTitle = null;
    target.sltab = null;
    target.viewPager = null;
    target.ivHeadRight = null;
    target.ivHeadRightTwo = null;
  }
}
