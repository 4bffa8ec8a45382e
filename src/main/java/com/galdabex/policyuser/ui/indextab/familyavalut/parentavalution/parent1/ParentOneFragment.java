/*
 * Shows two choices and stores the tapped one in the evaluation bean held by App, then signals the
 * next step over EventBus. initView reads the isFather and isMother flags from App and hides at
 * most one choice. A tap goes from onViewClicked to selectItem. selectItem writes type and sex,
 * highlights the tapped view and dims the other, and posts EvalutionEvent(1) after 300 ms. The
 * ButterKnife binding made in onCreateView is released in onDestroyView.
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.parentavalution.parent1;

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

public class ParentOneFragment extends BaseMvpFragment<ParentOnePresneter> implements ParentOneContract.View {
  Unbinder unbinder;
  @BindView(R.id.tv_select_one)
  TextView tvSelectOne;
  @BindView(R.id.tv_select_two)
  TextView tvSelectTwo;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_parent_one;
  }

  @Override
  public void initView(View view) {
    setSwipeBackEnable(false);
    mHeaderView.setVisibility(View.GONE);
    // Both flags default to 1, and a choice is hidden only for the exact pairs 0/1 or 1/0. For
    // example, isFather 0 with isMother 1 shows only the second choice, while both 0 or both 1
    // shows both.
    if (App.getInt("isFather", 1) == 0 && App.getInt("isMother", 1) == 1) {
      tvSelectOne.setVisibility(View.GONE);
      tvSelectTwo.setVisibility(View.VISIBLE);
    } else if (App.getInt("isMother", 1) == 0 && App.getInt("isFather", 1) == 1) {
      tvSelectOne.setVisibility(View.VISIBLE);
      tvSelectTwo.setVisibility(View.GONE);
    } else {
      tvSelectOne.setVisibility(View.VISIBLE);
      tvSelectTwo.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Binding has to follow the base inflation because the @BindView fields resolve against this
    // root view. The Unbinder is kept so onDestroyView can release it.
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding clears the bound view fields, so they do not outlive the destroyed view.
    unbinder.unbind();
  }


  @OnClick({R.id.tv_select_two, R.id.tv_select_one})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_select_two:
        selectItem(2);
        break;
      case R.id.tv_select_one:
        selectItem(1);
        break;
    }
  }

  /**
   * Index 1 stores sex 1 and index 2 stores sex 0, and both store type 3. Any other index changes
   * nothing but still posts the event.
   */
  private void selectItem(int index) {
    if (index == 1) {
      App.getEvalutionBean().setType(3);
      App.getEvalutionBean().setSex(1);
      tvSelectOne.setTextColor(getResources().getColor(R.color.text_color_orange));
      tvSelectOne.setBackground(getResources().getDrawable(R.drawable.ic_evalu_selected_bg));
      tvSelectTwo.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
      tvSelectTwo.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
    } else if (index == 2) {
      App.getEvalutionBean().setType(3);
      App.getEvalutionBean().setSex(0);
      tvSelectTwo.setTextColor(getResources().getColor(R.color.text_color_orange));
      tvSelectTwo.setBackground(getResources().getDrawable(R.drawable.ic_evalu_selected_bg));
      tvSelectOne.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
      tvSelectOne.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
    }
    // The 300 ms delay leaves the new highlight visible before EvalutionEvent(1) is posted. The
    // Handler runs on the looper of the calling thread, which is the UI thread for a click.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        EventBus.getDefault().post(new EvalutionEvent(1));
      }
    }, 300);
  }
}
