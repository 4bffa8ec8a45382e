/*
 * Connects a MineFragment to the views of its inflated layout: the constructor finds each view in
 * the given root by id, casts it to the field's declared type and stores it on the fragment. Ten
 * of these views also get a click listener, and every listener forwards to the same
 * target.onViewClicked, so that method must tell the views apart itself. The binding keeps its own
 * references to those ten views. unbind later clears every fragment field and detaches each
 * listener. The constructor must run before unbind, and unbind may run only once per instance.
 */
package com.galdabex.policyuser.ui.minetab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdabex.policyuser.R;
import com.galdabex.policyuser.widget.ChangeScrollView;
import com.galdabex.policyuser.widget.SettingActionView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind sets it to null; that null is how a second unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * The views that received click listeners, kept here so unbind can still reach them after the
   * fragment's own fields are nulled.
   */
  private View imgMineHeadView;
  private View tvUserNameView;
  private View tvLoginStatusView;
  private View tvUserPhoneView;
  private View rlMyCollectionView;
  private View savFeedbackView;
  private View savCallUsView;
  private View savAboutUsView;
  private View rlClearCacheView;
  private View ivPolicyManageView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names both the field and the click method; the library uses it only
    // in the exception message when the id is not found.
    view = Utils.findRequiredView(source, R.id.img_mine_head, "field 'imgMineHead' and method 'onViewClicked'");
    target.imgMineHead = Utils.castView(view, R.id.img_mine_head, "field 'imgMineHead'", ImageView.class);
    imgMineHeadView = view;
    // DebouncingOnClickListener filters quick repeat clicks before calling doClick. Each listener
    // is an anonymous class that captures the final target, so it keeps the fragment reachable
    // until unbind removes it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_status, "field 'tvLoginStatus' and method 'onViewClicked'");
    target.tvLoginStatus = Utils.castView(view, R.id.tv_login_status, "field 'tvLoginStatus'", TextView.class);
    tvLoginStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone' and method 'onViewClicked'");
    target.tvUserPhone = Utils.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    tvUserPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_collection, "field 'rlMyCollection' and method 'onViewClicked'");
    target.rlMyCollection = Utils.castView(view, R.id.rl_my_collection, "field 'rlMyCollection'", RelativeLayout.class);
    rlMyCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call; no View reference is kept
    // for them, because they have no listener to detach.
    target.tvCollectionNum = Utils.findRequiredViewAsType(source, R.id.tv_collection_num, "field 'tvCollectionNum'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ChangeScrollView.class);
    target.mRvMenu = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvMenu'", RecyclerView.class);
    target.tvCustomerTotal = Utils.findRequiredViewAsType(source, R.id.tv_customer_total, "field 'tvCustomerTotal'", TextView.class);
    target.tvWeekAdd = Utils.findRequiredViewAsType(source, R.id.tv_week_add, "field 'tvWeekAdd'", TextView.class);
    target.tvMonthAdd = Utils.findRequiredViewAsType(source, R.id.tv_month_add, "field 'tvMonthAdd'", TextView.class);
    target.tvPolicyTotal = Utils.findRequiredViewAsType(source, R.id.tv_policy_total, "field 'tvPolicyTotal'", TextView.class);
    target.tvPolicyweekAdd = Utils.findRequiredViewAsType(source, R.id.tv_policyweek_add, "field 'tvPolicyweekAdd'", TextView.class);
    target.tvPolicymonthAdd = Utils.findRequiredViewAsType(source, R.id.tv_policymonth_add, "field 'tvPolicymonthAdd'", TextView.class);
    // The field is typed LinearLayout, so the view with this id must be a LinearLayout or a
    // subclass, whatever its id suggests.
    target.llStatistics = Utils.findRequiredViewAsType(source, R.id.rl_statistics, "field 'llStatistics'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sav_feedback, "field 'savFeedback' and method 'onViewClicked'");
    target.savFeedback = Utils.castView(view, R.id.sav_feedback, "field 'savFeedback'", SettingActionView.class);
    savFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sav_call_us, "field 'savCallUs' and method 'onViewClicked'");
    target.savCallUs = Utils.castView(view, R.id.sav_call_us, "field 'savCallUs'", SettingActionView.class);
    savCallUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sav_about_us, "field 'savAboutUs' and method 'onViewClicked'");
    target.savAboutUs = Utils.castView(view, R.id.sav_about_us, "field 'savAboutUs'", SettingActionView.class);
    savAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache' and method 'onViewClicked'");
    target.rlClearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'", RelativeLayout.class);
    rlClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_policy_manage, "field 'ivPolicyManage' and method 'onViewClicked'");
    // The view is cast to TextView, so the layout element with this id must be a TextView or one
    // of its subclasses.
    target.ivPolicyManage = Utils.castView(view, R.id.iv_policy_manage, "field 'ivPolicyManage'", TextView.class);
    ivPolicyManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStatistics = Utils.findRequiredViewAsType(source, R.id.tv_statistics, "field 'tvStatistics'", TextView.class);
    target.ivTatisOne = Utils.findRequiredViewAsType(source, R.id.iv_tatis_one, "field 'ivTatisOne'", ImageView.class);
    // Stored as a plain View with no cast, so any view class with this id is accepted.
    target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    target.llCustomTotal = Utils.findRequiredViewAsType(source, R.id.ll_custom_total, "field 'llCustomTotal'", LinearLayout.class);
    target.viewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    target.llWeekAdd = Utils.findRequiredViewAsType(source, R.id.ll_week_add, "field 'llWeekAdd'", LinearLayout.class);
    target.viewThree = Utils.findRequiredView(source, R.id.view_three, "field 'viewThree'");
    target.llMonthAdd = Utils.findRequiredViewAsType(source, R.id.ll_month_add, "field 'llMonthAdd'", LinearLayout.class);
    target.ivTatisTwo = Utils.findRequiredViewAsType(source, R.id.iv_tatis_two, "field 'ivTatisTwo'", ImageView.class);
    target.viewFour = Utils.findRequiredView(source, R.id.view_four, "field 'viewFour'");
    target.llPolicyTotal = Utils.findRequiredViewAsType(source, R.id.ll_policy_total, "field 'llPolicyTotal'", LinearLayout.class);
    target.viewFive = Utils.findRequiredView(source, R.id.view_five, "field 'viewFive'");
    target.llPolicyweekAdd = Utils.findRequiredViewAsType(source, R.id.ll_policyweek_add, "field 'llPolicyweekAdd'", LinearLayout.class);
    target.viewSix = Utils.findRequiredView(source, R.id.view_six, "field 'viewSix'");
    target.llPolicymonthAdd = Utils.findRequiredViewAsType(source, R.id.ll_policymonth_add, "field 'llPolicymonthAdd'", LinearLayout.class);
    target.llMineCenter = Utils.findRequiredViewAsType(source, R.id.ll_mine_center, "field 'llMineCenter'", LinearLayout.class);
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.viewLine3 = Utils.findRequiredView(source, R.id.view_line3, "field 'viewLine3'");
    target.viewLine4 = Utils.findRequiredView(source, R.id.view_line4, "field 'viewLine4'");
    target.viewLine5 = Utils.findRequiredView(source, R.id.view_line5, "field 'viewLine5'");
    target.ivClearIcon = Utils.findRequiredViewAsType(source, R.id.iv_clear_icon, "field 'ivClearIcon'", ImageView.class);
    target.viewLine6 = Utils.findRequiredView(source, R.id.view_line6, "field 'viewLine6'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call, or any call after a previous unbind, throws here instead of failing later on
    // the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target field is cleared before anything else, so a later unbind hits the check above
    // even if this call stops partway through.
    this.target = null;

    // Nulls every view field set in the constructor. After this, the fragment must not touch these
    // fields until a new binding is created.
    target.imgMineHead = null;
    target.tvUserName = null;
    target.tvLoginStatus = null;
    target.tvUserPhone = null;
    target.rlMyCollection = null;
    target.tvCollectionNum = null;
    target.mScrollView = null;
    target.mRvMenu = null;
    target.tvCustomerTotal = null;
    target.tvWeekAdd = null;
    target.tvMonthAdd = null;
    target.tvPolicyTotal = null;
    target.tvPolicyweekAdd = null;
    target.tvPolicymonthAdd = null;
    target.llStatistics = null;
    target.savFeedback = null;
    target.savCallUs = null;
    target.savAboutUs = null;
    target.tvCache = null;
    target.rlClearCache = null;
    target.ivPolicyManage = null;
    target.tvStatistics = null;
    target.ivTatisOne = null;
    target.viewOne = null;
    target.llCustomTotal = null;
    target.viewTwo = null;
    target.llWeekAdd = null;
    target.viewThree = null;
    target.llMonthAdd = null;
    target.ivTatisTwo = null;
    target.viewFour = null;
    target.llPolicyTotal = null;
    target.viewFive = null;
    target.llPolicyweekAdd = null;
    target.viewSix = null;
    target.llPolicymonthAdd = null;
    target.llMineCenter = null;
    target.viewLine2 = null;
    target.viewLine3 = null;
    target.viewLine4 = null;
    target.viewLine5 = null;
    target.ivClearIcon = null;
    target.viewLine6 = null;

    // Removing each listener drops the anonymous class that captured target. The views are reached
    // through this binding's own fields, because the fragment's copies were nulled just above.
    imgMineHeadView.setOnClickListener(null);
    imgMineHeadView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    tvLoginStatusView.setOnClickListener(null);
    tvLoginStatusView = null;
    tvUserPhoneView.setOnClickListener(null);
    tvUserPhoneView = null;
    rlMyCollectionView.setOnClickListener(null);
    rlMyCollectionView = null;
    savFeedbackView.setOnClickListener(null);
    savFeedbackView = null;
    savCallUsView.setOnClickListener(null);
    savCallUsView = null;
    savAboutUsView.setOnClickListener(null);
    savAboutUsView = null;
    rlClearCacheView.setOnClickListener(null);
    rlClearCacheView = null;
    ivPolicyManageView.setOnClickListener(null);
    ivPolicyManageView = null;
  }
}
