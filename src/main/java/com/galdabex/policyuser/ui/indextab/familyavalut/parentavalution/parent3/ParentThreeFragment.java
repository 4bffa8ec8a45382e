/*
 * Shows two choices and stores the tapped one as socialInsu in App's evaluation bean. Clicks go
 * through onViewClicked. The back prompt posts EvalutionEvent(1) immediately. Either choice goes
 * to selectItem, which writes 1 or 2, highlights the tapped view and dims the other, and posts
 * EvalutionEvent(3) after 300 ms. Unlike the first step, initView never hides a choice. The
 * ButterKnife binding made in onCreateView is released in onDestroyView.
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.parentavalution.parent3;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.app.App;
import com.galdabex.policyuser.event.EvalutionEvent;

import org.greenrobot.eventbus.EventBus;

public class ParentThreeFragment extends BaseMvpFragment<ParentThreePresenter> implements ParentThreeContract.View {


  @BindView(R.id.tv_last_question)
  TextView tvLastQuestion;
  @BindView(R.id.tv_select_one)
  TextView tvSelectOne;
  @BindView(R.id.tv_select_two)
  TextView tvSelectTwo;
  Unbinder unbinder;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_parent_three;
  }

  @Override
  public void initView(View view) {
    setSwipeBackEnable(false);
    mHeaderView.setVisibility(View.GONE);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Binding has to follow the base inflation because the three @BindView fields resolve against
    // this root. The Unbinder is kept for onDestroyView.
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }


  @OnClick({R.id.tv_select_two, R.id.tv_last_question, R.id.tv_select_one})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_select_two:
        selectItem(2);
        break;
      case R.id.tv_last_question:
        // This posts value 1, the same value the first step posts when it moves forward.
        EventBus.getDefault().post(new EvalutionEvent(1));
        break;
      case R.id.tv_select_one:
        selectItem(1);
        break;
    }
  }

  /**
   * Index 1 stores socialInsu 1 and index 2 stores 2. Both views are restyled, so exactly one
   * stays highlighted.
   */
  private void selectItem(int index) {
    if (index == 1) {
      App.getEvalutionBean().setSocialInsu(1);
      tvSelectOne.setTextColor(getResources().getColor(R.color.text_color_orange));
      tvSelectOne.setBackground(getResources().getDrawable(R.drawable.ic_evalu_selected_bg));
      tvSelectTwo.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
      tvSelectTwo.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));

    } else if (index == 2) {
      App.getEvalutionBean().setSocialInsu(2);
      tvSelectTwo.setTextColor(getResources().getColor(R.color.text_color_orange));
      tvSelectTwo.setBackground(getResources().getDrawable(R.drawable.ic_evalu_selected_bg));
      tvSelectOne.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
      tvSelectOne.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
    }
    // Every tap schedules its own EvalutionEvent(3), so tapping the same choice twice posts the
    // event twice.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        EventBus.getDefault().post(new EvalutionEvent(3));
      }
    }, 300);
  }
}
