/*
 * Shows a two-option question. Tapping the first option stores 1 and the second stores 2 through
 * setSocialInsu on the evaluation bean from App. The chosen option is then highlighted orange and
 * the other is reset, and EvalutionEvent(3) is posted on the default EventBus 300 ms later. The
 * previous-question link is always shown and posts EvalutionEvent(1). Views are bound in
 * onCreateView and released in onDestroyView.
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.childrenavalut.child3;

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

public class ChildThreeFragment extends BaseMvpFragment<ChildThreePresenter> implements ChildThreeContract.View {
    /**
     * The ButterKnife binding from onCreateView, which onDestroyView releases after the base class
     * has torn down its view.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_select_one)
    TextView tvSelectOne;
    @BindView(R.id.tv_select_two)
    TextView tvSelectTwo;
    @BindView(R.id.tv_last_question)
    TextView tvLastQuestion;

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
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_select_two, R.id.tv_select_one, R.id.tv_last_question})
    public void onViewClicked(View view) {
        // The first option maps to index 1 and the second to index 2, matching the value that
        // selectItem stores.
        switch (view.getId()) {
            case R.id.tv_select_two:
                selectItem(2);
                break;
            case R.id.tv_select_one:
                selectItem(1);
                break;
            case R.id.tv_last_question:
                EventBus.getDefault().post(new EvalutionEvent(1));
                break;
        }
    }

    /**
     * 1是，2否
     *
     * @param index
     */
    private void selectItem(int index) {
        // Both options are restyled on every call, so switching from one answer to the other
        // clears the earlier highlight.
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

        // Scheduled after either branch, so tapping the same option again still posts another
        // EvalutionEvent(3) 300 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EvalutionEvent(3));
            }
        }, 300);
    }
}
