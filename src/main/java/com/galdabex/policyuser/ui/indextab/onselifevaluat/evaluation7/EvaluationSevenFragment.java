/*
 * Shows one evaluation question with five options and records the chosen one as the loan answer on
 * the app-wide evaluation bean returned by App.getEvalutionBean(). initView reads the bean's type
 * to decide whether the tip text is shown. A tap on an option goes through onViewClicked to
 * selectItem. selectItem stores the answer, highlights that option and greys the other four, then
 * posts an EvalutionEvent carrying 7 after 300 ms. The back link instead posts an event carrying 5
 * at once. ButterKnife binds the views in onCreateView and releases them in onDestroyView, so the
 * view fields are usable only in between.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation7;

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

public class EvaluationSevenFragment extends BaseMvpFragment<EvaluationSevenPresenter> implements EvaluationSevenContract.View {


    @BindView(R.id.tv_select_one)
    TextView tvSelectOne;
    @BindView(R.id.tv_select_two)
    TextView tvSelectTwo;
    @BindView(R.id.tv_select_three)
    TextView tvSelectThree;
    @BindView(R.id.tv_select_four)
    TextView tvSelectFour;
    @BindView(R.id.tv_select_five)
    TextView tvSelectFive;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    Unbinder unbinder;
    @BindView(R.id.tv_last_question)
    TextView tvLastQuestion;
    /**
     * Evaluation type copied from the shared bean when the view is set up; only the value 2
     * changes behaviour here, by hiding the tip.
     */
    private int mType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluation_seven;
    }

    @Override
    public void initView(View view) {
        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);//隐藏无用标题栏
        // The bean is shared across the evaluation pages, so this reads whatever type it holds at
        // this point; the value is not read again later, so a type changed afterwards does not
        // update the tip.
        mType = App.getEvalutionBean().getType();
        if (mType==2){
            tvTips.setVisibility(View.GONE);
        }else {
            tvTips.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields to the root view the base class returned; without this call every
        // @BindView field stays null and the first setVisibility or setTextColor fails.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding comes after super so the base class finishes its own teardown first; the view
        // fields are null from here on.
        unbinder.unbind();
    }

    /**
     * Six ids share one handler and are told apart by the switch; a click from any id not listed
     * in the switch does nothing.
     */
    @OnClick({R.id.tv_select_two, R.id.tv_last_question, R.id.tv_select_one, R.id.tv_select_three, R.id.tv_select_four, R.id.tv_select_five})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_two:
                selectItem(2);
                break;
            case R.id.tv_last_question:
                // Going back posts an event carrying 5 without changing the stored loan answer, so
                // an earlier choice stays in the bean.
                EventBus.getDefault().post(new EvalutionEvent(5));
                break;
            case R.id.tv_select_one:
                selectItem(1);
                break;
            case R.id.tv_select_three:
                selectItem(3);
                break;
            case R.id.tv_select_four:
                selectItem(4);
                break;
            case R.id.tv_select_five:
                selectItem(5);
                break;
        }
    }

    /**
     * index is the 1-based option number and is stored as is, so tapping the third option sets
     * loan to 3. Each branch writes the answer first, then gives the tapped option the orange text
     * and selected background and resets the other four, so at most one option looks selected. The
     * event below is posted for any index, including one outside 1 to 5, which would leave the
     * bean and the views unchanged.
     */
    private void selectItem(int index) {
        if (index == 1) {
            App.getEvalutionBean().setLoan(1);
            tvSelectOne.setTextColor(getResources().getColor(R.color.text_color_orange));
            tvSelectOne.setBackground(getResources().getDrawable(R.drawable.ic_evalu_selected_bg));
            tvSelectTwo.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectTwo.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectThree.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectThree.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectFour.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectFour.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectFive.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectFive.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
        } else if (index == 2) {
            App.getEvalutionBean().setLoan(2);
            tvSelectOne.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectOne.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectTwo.setTextColor(getResources().getColor(R.color.text_color_orange));
            tvSelectTwo.setBackground(getResources().getDrawable(R.drawable.ic_evalu_selected_bg));
            tvSelectThree.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectThree.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectFour.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectFour.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectFive.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectFive.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
        } else if (index == 3) {
            App.getEvalutionBean().setLoan(3);
            tvSelectOne.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectOne.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectTwo.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectTwo.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectThree.setTextColor(getResources().getColor(R.color.text_color_orange));
            tvSelectThree.setBackground(getResources().getDrawable(R.drawable.ic_evalu_selected_bg));
            tvSelectFour.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectFour.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectFive.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectFive.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
        } else if (index == 4) {
            App.getEvalutionBean().setLoan(4);
            tvSelectOne.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectOne.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectTwo.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectTwo.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectThree.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectThree.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectFour.setTextColor(getResources().getColor(R.color.text_color_orange));
            tvSelectFour.setBackground(getResources().getDrawable(R.drawable.ic_evalu_selected_bg));
            tvSelectFive.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectFive.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
        } else if (index == 5) {
            App.getEvalutionBean().setLoan(5);
            tvSelectOne.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectOne.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectTwo.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectTwo.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectThree.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectThree.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectFour.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectFour.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectFive.setTextColor(getResources().getColor(R.color.text_color_orange));
            tvSelectFive.setBackground(getResources().getDrawable(R.drawable.ic_evalu_selected_bg));
        }
        // The no-argument Handler posts to the looper of the thread that handles the click, so the
        // Runnable runs there 300 ms later and the new highlight stays on screen for that time. A
        // second tap within the window queues a second event. The Runnable uses no views, so it
        // does not depend on the page still being bound.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EvalutionEvent(7));
            }
        }, 300);
    }
}
