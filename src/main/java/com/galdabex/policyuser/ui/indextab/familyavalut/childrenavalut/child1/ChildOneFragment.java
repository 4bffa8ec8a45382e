/*
 * First page of the child evaluation. It shows up to two choices, filtered by the isSon and
 * isDaughter flags stored in App. Picking one writes type 4 and a sex value into the shared
 * evaluation bean and restyles both choices. After 300 ms it posts EvalutionEvent(1) so the host
 * pager moves on. It is built on ParentOnePresneter and ParentOneContract.View rather than the
 * ChildOne types.
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.childrenavalut.child1;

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
import com.galdabex.policyuser.ui.indextab.familyavalut.parentavalution.parent1.ParentOneContract;
import com.galdabex.policyuser.ui.indextab.familyavalut.parentavalution.parent1.ParentOnePresneter;

import org.greenrobot.eventbus.EventBus;

public class ChildOneFragment extends BaseMvpFragment<ParentOnePresneter>
        implements ParentOneContract.View {

    Unbinder unbinder;
    @BindView(R.id.tv_select_one)
    TextView tvSelectOne;
    @BindView(R.id.tv_select_two)
    TextView tvSelectTwo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_one;
    }

    @Override
    public void initView(View view) {


        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);

        // Both flags default to 1. isSon 0 with isDaughter 1 leaves only option two (sex 0).
        // isDaughter 0 with isSon 1 leaves only option one (sex 1). Any other mix, including both
        // 0, shows both.
        if (App.getInt("isSon", 1) == 0 && App.getInt("isDaughter", 1) == 1) {
            tvSelectOne.setVisibility(View.GONE);
            tvSelectTwo.setVisibility(View.VISIBLE);
        } else if (App.getInt("isDaughter", 1) == 0 && App.getInt("isSon", 1) == 1) {
            tvSelectOne.setVisibility(View.VISIBLE);
            tvSelectTwo.setVisibility(View.GONE);
        } else {
            tvSelectOne.setVisibility(View.VISIBLE);
            tvSelectTwo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_select_two, R.id.tv_select_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Maps each button to the index selectItem expects: option two is 2 and option one is
            // 1.
            case R.id.tv_select_two:
                selectItem(2);
                break;
            case R.id.tv_select_one:
                selectItem(1);
                break;
        }
    }

    /**
     * 选择测评对象，并在稍后切换到下一页
     *
     * @param index 1：第一项(sex=1); 2：第二项(sex=0)
     */
    private void selectItem(int index) {

        // The chosen option gets the orange text and selected background and the other is reset,
        // so a later tap on the other option moves the highlight. An index other than 1 or 2
        // changes nothing but still posts the event.
        if (index == 1) {
            App.getEvalutionBean().setType(4);
            App.getEvalutionBean().setSex(1);
            tvSelectOne.setTextColor(getResources().getColor(R.color.text_color_orange));
            tvSelectOne.setBackground(getResources().getDrawable(R.drawable.ic_evalu_selected_bg));
            tvSelectTwo.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectTwo.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
        } else if (index == 2) {
            App.getEvalutionBean().setType(4);
            App.getEvalutionBean().setSex(0);
            tvSelectTwo.setTextColor(getResources().getColor(R.color.text_color_orange));
            tvSelectTwo.setBackground(getResources().getDrawable(R.drawable.ic_evalu_selected_bg));
            tvSelectOne.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectOne.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
        }

        // The no-argument Handler binds to the clicking thread's looper, the main one. The 300 ms
        // delay lets the new highlight show before the pager changes page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EvalutionEvent(1));
            }
        }, 300);

    }
}
