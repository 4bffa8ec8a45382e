/*
 * Second step of a self-evaluation flow, where the user picks a sex and a birth month before
 * moving on. Every click goes through onViewClicked. The sex tiles call select, which restyles
 * both options and records the choice in selectedSex. The birthday row opens a year-month picker
 * that writes the chosen date into tvBirthday. Next continues only once a sex is chosen and
 * tvBirthday no longer shows its placeholder; it then stores both values on App.getEvalutionBean()
 * and posts an EvalutionEvent carrying 2, while the back link posts one carrying 0.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.galdabex.policyuser.widget.LoadingButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class EvaluationTwoFragment extends BaseMvpFragment<EvaluationTwoPresenter> implements EvaluationTwoContract.View {


    @BindView(R.id.tv_last_question)
    TextView tvLastQuestion;
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.iv_man)
    ImageView ivMan;
    @BindView(R.id.rl_man)
    RelativeLayout rlMan;
    @BindView(R.id.tv_women)
    TextView tvWomen;
    @BindView(R.id.iv_women)
    ImageView ivWomen;
    @BindView(R.id.rl_women)
    RelativeLayout rlWomen;
    @BindView(R.id.iv_right_three)
    ImageView ivRightThree;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.lbtn_next)
    LoadingButton lbtnNext;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    Unbinder unbinder;
    /**
     * Starts at 3, the value Next treats as no choice yet. Note that select stores 1 for MEN and 0
     * for WOMEN, so the stored code is not the constant passed in.
     */
    private int selectedSex=3;//1 男 0 女 3 未选
    /**
     * These two constants are only arguments to select; the values actually saved are the ones
     * select writes to selectedSex.
     */
    public static final int MEN=0;
    public static final int WOMEN=1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluation_two;
    }

    @Override
    public void initView(View view) {
        // Turns off the base class's swipe-back and hides its shared header, so only this step's
        // own layout is shown.
        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the inflated view and keeps the Unbinder, so onDestroyView
        // can release them later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.lbtn_next, R.id.tv_last_question, R.id.rl_man, R.id.rl_women, R.id.ll_birthday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lbtn_next:
                // Validation order matters: a missing sex is reported before a missing birth
                // month, and only one toast is shown per tap.
                if (selectedSex==3){
                    showToast("请选择性别");
                }else if (tvBirthday.getText().toString().equals("请选择出生年月")){
                    showToast("请选择出生年月");
                }else {
                    App.getEvalutionBean().setSex(selectedSex);
                    // The picker formats dates as yyyy/MM, so the first four characters are the
                    // year. For example, "1990/02" stores "1990".
                    App.getEvalutionBean().setBirthYear(tvBirthday.getText().toString().substring(0,4));
                    // The event is posted only after both values are on the shared bean, so a
                    // subscriber that reads the bean sees them.
                    EventBus.getDefault().post(new EvalutionEvent(2));
                }
                break;
            case R.id.tv_last_question:
                EventBus.getDefault().post(new EvalutionEvent(0));
                break;
            case R.id.rl_man:
                select(MEN);
                break;
            case R.id.rl_women:
                select(WOMEN);
                break;
            case R.id.ll_birthday:
                showBirthDayPickerView();
                break;
        }
    }

    /**
     * Highlights one option and dims the other. Any type other than MEN or WOMEN leaves both the
     * views and selectedSex unchanged.
     */
    public void select(int type) {
        if (type==MEN){
            tvMan.setTextColor(getResources().getColor(R.color.text_color_evaluation_true));
            ivMan.setImageResource(R.drawable.ic_base_man_true);
            tvWomen.setTextColor(getResources().getColor(R.color.text_color_evaluation_false));
            ivWomen.setImageResource(R.drawable.ic_base_women_normal);
            selectedSex=1;
        }else if (type==WOMEN){
            tvMan.setTextColor(getResources().getColor(R.color.text_color_evaluation_false));
            ivMan.setImageResource(R.drawable.ic_base_man_normal);
            tvWomen.setTextColor(getResources().getColor(R.color.text_color_evaluation_true));
            ivWomen.setImageResource(R.drawable.ic_base_women_true);
            selectedSex=0;
        }

    }

    /**
     * 生日选取view
     */
    private TimePickerView birthPickerView;

    /**
     * 显示生日选取
     */
    private void showBirthDayPickerView() {
        // Declared final so the anonymous listener below can use it. Its pattern is what the year
        // substring in onViewClicked relies on.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM");
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate =Calendar.getInstance();
        // Calendar months are zero-based. The range therefore starts on 1 January 1940, and the
        // picker opens on 1 February 1990.
        startDate.set(1940,0,1);
        selectedDate.set(1990,1,1);

        // getInstance returns the current time, so future months cannot be picked.
        Calendar endDate=Calendar.getInstance();

        // A new picker is built on each tap, and it replaces the earlier reference in
        // birthPickerView.
        birthPickerView=new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvBirthday.setText(format.format(date));
                // Turns the text black once a real date replaces the placeholder.
                tvBirthday.setTextColor(Color.BLACK);
            }
        }).setType(TimePickerView.Type.YEAR_MONTH)
                .setLabel("","","","","","")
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
