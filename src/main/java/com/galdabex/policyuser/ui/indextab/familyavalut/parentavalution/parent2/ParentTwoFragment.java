/*
 * Asks for a birth year and month and stores the year in App's evaluation bean. newInstence puts
 * the isReavalut flag into the arguments, handleBundle reads it back, and initView hides the back
 * prompt when the flag is 1. Tapping the birthday row builds and shows a year-month picker.
 * Confirming a date displays it as yyyy/MM, saves its first four characters as the birth year, and
 * posts EvalutionEvent(2) after 400 ms. Tapping the back prompt posts EvalutionEvent(0) right
 * away.
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.parentavalution.parent2;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.app.App;
import com.galdabex.policyuser.event.EvalutionEvent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class ParentTwoFragment extends BaseMvpFragment<ParentTwoPresenter> implements ParentTwoContract.View {
  Unbinder unbinder;
  @BindView(R.id.tv_birthday)
  TextView tvBirthday;
  @BindView(R.id.ll_birthday)
  LinearLayout llBirthday;
  @BindView(R.id.tv_last_question)
  TextView tvLastQuestion;

  /**
   * getInt returns 0 when the key is absent, so the default is 0 and the back prompt stays
   * visible.
   */
  private int isReavalut;//是否重新测评   1是  0否

  /**
   * A new picker replaces this field on every birthday tap.
   */
  private TimePickerView birthPickerView;

  /**
   * This factory stores the flag in the arguments bundle, which is what handleBundle later reads.
   * A fragment built with the plain constructor gets no such bundle.
   */
  public static ParentTwoFragment newInstence(int isReavalut) {
    ParentTwoFragment parentTwoFragment = new ParentTwoFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("isReavalut", isReavalut);
    parentTwoFragment.setArguments(bundle);
    return parentTwoFragment;
  }

  @Override
  public void handleBundle(Bundle bundle) {
    super.handleBundle(bundle);
    isReavalut = bundle.getInt("isReavalut");
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_parent_two;
  }

  @Override
  public void initView(View view) {
    setSwipeBackEnable(false);
    mHeaderView.setVisibility(View.GONE);
    // Only the value 1 hides the back prompt; 0 and every other value show it.
    if (isReavalut == 1) {
      tvLastQuestion.setVisibility(View.GONE);
    } else {
      tvLastQuestion.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @OnClick({R.id.tv_last_question, R.id.ll_birthday})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_last_question:
        // This backward signal is posted at once, while the forward signal after a date pick waits
        // 400 ms.
        EventBus.getDefault().post(new EvalutionEvent(0));
        break;
      case R.id.ll_birthday:
        showBirthDayPickerView();
        break;
    }
  }

  /*设置出生年月*/
  private void showBirthDayPickerView() {
    // The pattern puts the four-digit year first, so every formatted date begins with its year;
    // March 1985 becomes 1985/03.
    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM");
    Calendar selectedData = Calendar.getInstance();
    Calendar startData = Calendar.getInstance();
    // Calendar months are zero-based, so the range starts on 1 January 1940 and the preselected
    // date is 1 February 1990.
    startData.set(1940, 0, 1);
    selectedData.set(1990, 1, 1);
    // The range ends at the moment the picker is built, so later dates cannot be chosen.
    Calendar endData = Calendar.getInstance();
    birthPickerView = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        tvBirthday.setText(simpleDateFormat.format(date));
        tvBirthday.setTextColor(Color.BLACK);
        // substring(0, 4) keeps only the year, so 1985/03 is stored as 1985.
        App.getEvalutionBean().setBirthYear(simpleDateFormat.format(date).substring(0, 4));
        // The 400 ms pause lets the picked date show before EvalutionEvent(2) is posted.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            EventBus.getDefault().post(new EvalutionEvent(2));
          }
        }, 400);
      }
    }).setType(TimePickerView.Type.YEAR_MONTH).setLabel("", "", "", "", "", "")
        .setTitleText("选择出生年月").setDividerColor(Color.DKGRAY)/*分割线的颜色*/.setDate(selectedData).setSubmitColor(getResources().getColor(R.color.colorPrimary))
        .setCancelColor(getResources().getColor(R.color.text_color_nomal)).setRangDate(startData, endData).build();
    birthPickerView.show();
  }
}
