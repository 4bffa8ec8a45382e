/*
 * Shows a question whose answer is a year and month picked from a picker limited to 1 January 1940
 * through now. newInstence stores a flag in the arguments, handleBundle copies it, and initView
 * hides the previous-question link when it equals 1. Picking a date shows it in black, writes its
 * four-digit year into the evaluation bean from App, and posts EvalutionEvent(2) on the default
 * EventBus 400 ms later. The previous-question link posts EvalutionEvent(0).
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.childrenavalut.child2;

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

public class ChildTwoFragment extends BaseMvpFragment<ChildTwoPresenter> implements ChildTwoContract.View {
    /**
     * Holds the ButterKnife binding made in onCreateView, which onDestroyView releases, so it is
     * null until a view has been created.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;

    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;

    /**
     * Copied from the arguments by handleBundle. A value of 1 hides tvLastQuestion, and any other
     * value shows it, including 0 when the key is absent.
     */
    private int isReavalut;
    @BindView(R.id.tv_last_question)
    TextView tvLastQuestion;
    /**
     * Rebuilt on every tap of llBirthday, so each picker opens at the fixed starting date rather
     * than at the previous choice.
     */
    private TimePickerView birthPickerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_parent_two;
    }


    /**
     * Stores reavalut under the key that handleBundle reads back. For example, newInstence(1)
     * gives a screen without the previous-question link.
     */
    public static ChildTwoFragment newInstence(int reavalut) {
        ChildTwoFragment fragment = new ChildTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("isReavalut", reavalut);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handleBundle(Bundle arguments) {
        super.handleBundle(arguments);
        isReavalut = arguments.getInt("isReavalut");
    }

    @Override
    public void initView(View view) {
        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);
        if (isReavalut == 1) {
            tvLastQuestion.setVisibility(View.GONE);
        } else {
            tvLastQuestion.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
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
                EventBus.getDefault().post(new EvalutionEvent(0));
                break;
            case R.id.ll_birthday:
                showBirthDayPickerView();
                break;
        }
    }

    private void showBirthDayPickerView() {
        // One yyyy/MM pattern both formats the label and supplies the year. For example, a March
        // 1985 pick gives 1985/03.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM");
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 and day 1 is 1 January 1940, the earliest
        // selectable date, while endDate stays at the current time.
        startDate.set(1940, 0, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        // Month index 1 is February, so every picker opens at 1990/02.
        selectedDate.set(1990, 1, 1);

        birthPickerView = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvBirthday.setText(sdf.format(date));
                tvBirthday.setTextColor(Color.BLACK);
                // Characters 0 to 4 of 1985/03 are 1985, and that four-digit year is stored as a
                // string.
                App.getEvalutionBean().setBirthYear(sdf.format(date).substring(0, 4));
                // The Handler posts to the current thread's looper, so the event follows 400 ms
                // after the label and the bean have already been updated.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new EvalutionEvent(2));
                    }
                }, 400);

            }
        }).setType(TimePickerView.Type.YEAR_MONTH)
                .setLabel("", "", "", "", "", "")
                .setTitleText("选择出生年月")
                .setDividerColor(Color.DKGRAY)
                .setDate(selectedDate)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.text_color_nomal))
                .setRangDate(startDate, endDate)
                .build();
        birthPickerView.show();
    }

}
