/*
 * Shows one question with four options and a back control, stores the chosen option as 1 to 4
 * through setFamilyIncome on the object returned by App.getEvalutionBean(), and signals page
 * changes by posting EvalutionEvent on the default EventBus. ButterKnife binds the views in
 * onCreateView and releases them in onDestroyView, so clicks and restyling work only inside that
 * window. A tap on an option goes through onViewClicked to selctItem, which records it, highlights
 * it and posts EvalutionEvent(5) 300 ms later; the back view posts EvalutionEvent(3) at once.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation5;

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

/**
 * @desc 评估问卷：家庭收入
 */
public class EvaluationFiveFragment extends BaseMvpFragment<EvaluationFivePresenter> implements EvaluationFiveContract.View {

    /**
     * Handle returned by ButterKnife.bind; onDestroyView uses it to detach the bound views.
     */
    Unbinder unbinder;
    /**
     * Option views in display order; selctItem's index 1, 2, 3, 4 maps to one, two, three, four.
     */
    @BindView(R.id.tv_select_one)
    TextView tvSelectOne;
    @BindView(R.id.tv_select_two)
    TextView tvSelectTwo;
    @BindView(R.id.tv_select_three)
    TextView tvSelectThree;
    @BindView(R.id.tv_select_four)
    TextView tvSelectFour;
    @BindView(R.id.tv_last_question)
    TextView tvLastQuestion;

    @Override
    public int getLayoutId() {
        // The bound ids below must all exist in this layout, since ButterKnife fails on a missing
        // required view.
        return R.layout.fragment_evaluation_five;
    }


    @Override
    public void initView(View view) {
        // Turns off the base fragment's swipe-back and hides its header view for this page.
        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view first, because binding looks up the option ids
        // inside it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, so nothing may touch them until the view is
        // created again.
        unbinder.unbind();
    }

    /**
     * Only these five ids are wired, so every click lands in one case; options forward their
     * position and the back view stores nothing.
     */
    @OnClick({R.id.tv_select_one, R.id.tv_select_two, R.id.tv_select_three, R.id.tv_select_four, R.id.tv_last_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_last_question:
                // Posted immediately, unlike the delayed event after a choice; the event's
                // receiver decides what 3 and 5 mean.
                EventBus.getDefault().post(new EvalutionEvent(3));
                break;
            case R.id.tv_select_one:
                selctItem(1);
                break;
            case R.id.tv_select_two:
                selctItem(2);
                break;
            case R.id.tv_select_three:
                selctItem(3);
                break;
            case R.id.tv_select_four:
                selctItem(4);
                break;
        }
    }

    /**
     * Stores index as the answer and restyles all four options, orange text with the selected
     * background on the chosen one and the unselected look on the rest, so a later tap fully
     * replaces an earlier one; index 3, for example, stores 3 and highlights only tvSelectThree.
     * An index outside 1 to 4 changes neither answer nor styling but the event is still posted.
     */
    private void selctItem(int index) {
        //进入下一个
        if (index == 1) {
            App.getEvalutionBean().setFamilyIncome(1);
            tvSelectOne.setTextColor(getResources().getColor(R.color.text_color_orange));
            tvSelectOne.setBackground(getResources().getDrawable(R.drawable.ic_evalu_selected_bg));
            tvSelectTwo.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectTwo.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectThree.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectThree.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectFour.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectFour.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));

        } else if (index == 2) {
            App.getEvalutionBean().setFamilyIncome(2);
            tvSelectOne.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectOne.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectTwo.setTextColor(getResources().getColor(R.color.text_color_orange));
            tvSelectTwo.setBackground(getResources().getDrawable(R.drawable.ic_evalu_selected_bg));
            tvSelectThree.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectThree.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectFour.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectFour.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));

        } else if (index == 3) {
            App.getEvalutionBean().setFamilyIncome(3);
            tvSelectOne.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectOne.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectTwo.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectTwo.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectThree.setTextColor(getResources().getColor(R.color.text_color_orange));
            tvSelectThree.setBackground(getResources().getDrawable(R.drawable.ic_evalu_selected_bg));
            tvSelectFour.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectFour.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));

        } else if (index == 4) {
            App.getEvalutionBean().setFamilyIncome(4);
            tvSelectOne.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectOne.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectTwo.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectTwo.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectThree.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectThree.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectFour.setTextColor(getResources().getColor(R.color.text_color_orange));
            tvSelectFour.setBackground(getResources().getDrawable(R.drawable.ic_evalu_selected_bg));

        }

        // new Handler() uses the calling thread's looper, the main thread for click callbacks; the
        // 300 ms delay leaves the highlight on screen before the event goes out, and each tap
        // schedules its own post.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EvalutionEvent(5));
            }
        }, 300);

    }
}
