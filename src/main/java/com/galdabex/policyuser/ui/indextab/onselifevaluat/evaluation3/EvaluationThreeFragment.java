/*
 * Third evaluation step, where the user picks one of three exercise options and the flow then
 * advances by itself. Each option click goes through onViewClicked to selectItem. selectItem
 * writes 1, 2 or 3 to App.getEvalutionBean() via setExercise, restyles the chosen option as
 * selected and the other two as unselected, and then posts an EvalutionEvent carrying 3 after 300
 * ms. The back link posts an event carrying 1. A flag passed through newInstence and read in
 * handleBundle decides in initView whether that back link is shown.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation3;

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

public class EvaluationThreeFragment extends BaseMvpFragment<EvaluationThreePresenter> implements EvaluationThreeContract.View {


    @BindView(R.id.tv_last_question)
    TextView tvLastQuestion;
    @BindView(R.id.tv_select_one)
    TextView tvSelectOne;
    @BindView(R.id.tv_select_two)
    TextView tvSelectTwo;
    @BindView(R.id.tv_select_three)
    TextView tvSelectThree;
    Unbinder unbinder;
    /**
     * Copied from the fragment arguments in handleBundle. A value of 1 hides the back link, and
     * any other value shows it.
     */
    private int isReavalut;

    /**
     * Putting the flag in the arguments Bundle lets it survive fragment recreation. The key must
     * match the one handleBundle reads.
     */
    public static EvaluationThreeFragment newInstence(int isReavalut) {
        EvaluationThreeFragment threeFragment = new EvaluationThreeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("isReavalut",isReavalut);
        threeFragment.setArguments(bundle);
        return threeFragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        // If the key is absent, getInt returns 0, which leaves the back link visible.
        isReavalut = bundle.getInt("isReavalut");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluation_three;
    }

    @Override
    public void initView(View view) {
        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);
        // Both branches set visibility explicitly, so the result never depends on the layout's
        // default.
        if (isReavalut==1){
            tvLastQuestion.setVisibility(View.GONE);
        }else {
            tvLastQuestion.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_select_two, R.id.tv_last_question, R.id.tv_select_one, R.id.tv_select_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_two:
                selectItem(2);
                break;
            case R.id.tv_last_question:
                EventBus.getDefault().post(new EvalutionEvent(1));
                break;
            case R.id.tv_select_one:
                selectItem(1);
                break;
            case R.id.tv_select_three:
                selectItem(3);
                break;
        }
    }

    /**
     * Each valid branch writes the bean first and then restyles all three options, so only one
     * option ever looks selected. An item outside 1 to 3 changes nothing on screen but still
     * schedules the event.
     */
    private void selectItem(final int item) {
        if (item==1){
            App.getEvalutionBean().setExercise(1);
            tvSelectOne.setTextColor(getResources().getColor(R.color.text_color_orange));
            tvSelectOne.setBackground(getResources().getDrawable(R.drawable.ic_evalu_selected_bg));
            tvSelectTwo.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectTwo.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectThree.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectThree.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
        }else if (item==2){
            App.getEvalutionBean().setExercise(2);
            tvSelectTwo.setTextColor(getResources().getColor(R.color.text_color_orange));
            tvSelectTwo.setBackground(getResources().getDrawable(R.drawable.ic_evalu_selected_bg));
            tvSelectOne.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectOne.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectThree.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectThree.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
        }else if (item==3){
            App.getEvalutionBean().setExercise(3);
            tvSelectThree.setTextColor(getResources().getColor(R.color.text_color_orange));
            tvSelectThree.setBackground(getResources().getDrawable(R.drawable.ic_evalu_selected_bg));
            tvSelectOne.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectOne.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectTwo.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectTwo.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
        }
        // The Handler posts to the calling thread's looper, which is the main thread for a click,
        // so the new highlight stays visible for 300 ms before the event fires. Each click
        // schedules its own post, so two quick taps post the event twice.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EvalutionEvent(3));
            }
        },300);
    }
}
