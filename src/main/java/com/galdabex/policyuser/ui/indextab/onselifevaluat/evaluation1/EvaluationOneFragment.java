/*
 * Implements the first page of the evaluation flow, where the user toggles four family-member
 * tags. Each tap flips a 0/1 flag and restyles that tag as selected or unselected. Pressing Next
 * writes the evaluation type and a member count into the shared App.getEvalutionBean(). It then
 * posts EvalutionEvent(1), which the hosting EvaluationFragment turns into a move to pager index
 * 1. The type comes from the fragment arguments supplied by newInsetence.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.utils.LogUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.app.App;
import com.galdabex.policyuser.event.EvalutionEvent;
import com.galdabex.policyuser.widget.LoadingButton;

import org.greenrobot.eventbus.EventBus;

public class EvaluationOneFragment extends BaseMvpFragment<EvaluationOnePresenter> implements EvaluationOneContract.View {
    Unbinder unbinder;
    /**
     * These tags only select a branch in selectTag and have no other meaning in this code.
     */
    public static final int CHILDREN = 0;
    public static final int MARROW = 1;
    public static final int PARENT = 2;
    public static final int MARROWPARENT = 3;
    private int mType;
    @BindView(R.id.tv_children)
    TextView tvChildren;
    @BindView(R.id.tv_marrow)
    TextView tvMarrow;
    @BindView(R.id.tv_myself)
    TextView tvMyself;
    @BindView(R.id.tv_parent)
    TextView tvParent;
    @BindView(R.id.tv_marrow_parent)
    TextView tvMarrowParent;
    @BindView(R.id.lbtn_next)
    LoadingButton lbtnNext;
    /**
     * Each flag is always 0 or 1, so the count written on Next ranges from 1 to 5.
     */
    private int isChildren = 0;
    private int isMarrow = 0;
    private int isParent = 0;
    private int isMarrowPrent = 0;

    /**
     * Stores the type under the key that handleBundle checks for.
     */
    public static EvaluationOneFragment newInsetence(int type) {
        EvaluationOneFragment oneFragment = new EvaluationOneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        oneFragment.setArguments(bundle);
        return oneFragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        // A missing key only shows a toast and does not stop setup. getInt then returns 0, so
        // mType becomes 0.
        if (!bundle.containsKey("type")) {
            showToast("参数错误！");
        }
        mType = bundle.getInt("type");
        LogUtils.e("当前测评类型:"+mType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluation_one;
    }

    @Override
    public void initView(View view) {
        // Hides the inherited header and disables swipe-back, since this page lives inside the
        // host's pager.
        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);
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

    /**
     * tv_myself is not in this list, so it has no click handling. The selection flags are not
     * reset after Next, so returning to this page keeps earlier choices.
     */
    @OnClick({R.id.tv_children, R.id.tv_parent, R.id.tv_marrow_parent, R.id.tv_marrow, R.id.lbtn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_children:
                selectTag(CHILDREN);
                break;
            case R.id.tv_marrow:
                selectTag(MARROW);
                break;
            case R.id.tv_parent:
                selectTag(PARENT);
                break;
            case R.id.tv_marrow_parent:
                selectTag(MARROWPARENT);
                break;
            case R.id.lbtn_next:
                // Example: with children and parent selected, the count is 1+1+0+1+0 = 3.
                App.getEvalutionBean().setType(mType);
                // "myself" is always counted, plus each selected family member
                App.getEvalutionBean().setTypeSet(isChildren+1 + isMarrow + isParent + isMarrowPrent);
                // Index 1 is the second pager page.
                EventBus.getDefault().post(new EvalutionEvent(1));
                break;
        }
    }

    /**
     * Toggles one tag. A flag of 0 switches to the orange selected style and sets it to 1;
     * otherwise it restores the unselected style and resets it to 0.
     */
    private void selectTag(int tag) {
        if (tag == CHILDREN) {
            if (isChildren == 0) {
                tvChildren.setTextColor(getResources().getColor(R.color.text_color_orange));
                tvChildren.setBackground(getResources().getDrawable(R.drawable.ic_evalu_true));
                isChildren = 1;
            } else {
                tvChildren.setTextColor(getResources().getColor(R.color.text_color_evaluation_false));
                tvChildren.setBackground(getResources().getDrawable(R.drawable.ic_evalu_false));
                isChildren = 0;
            }
        } else if (tag == MARROW) {
            if (isMarrow == 0) {
                tvMarrow.setTextColor(getResources().getColor(R.color.text_color_orange));
                tvMarrow.setBackground(getResources().getDrawable(R.drawable.ic_evalu_true));
                isMarrow = 1;
            } else {
                tvMarrow.setTextColor(getResources().getColor(R.color.text_color_evaluation_false));
                tvMarrow.setBackground(getResources().getDrawable(R.drawable.ic_evalu_false));
                isMarrow = 0;
            }
        } else if (tag == PARENT) {

            if (isParent == 0) {
                tvParent.setTextColor(getResources().getColor(R.color.text_color_orange));
                tvParent.setBackground(getResources().getDrawable(R.drawable.ic_evalu_true));
                isParent = 1;
            } else {
                tvParent.setTextColor(getResources().getColor(R.color.text_color_evaluation_false));
                tvParent.setBackground(getResources().getDrawable(R.drawable.ic_evalu_false));
                isParent = 0;
            }
        } else if (tag == MARROWPARENT) {

            if (isMarrowPrent == 0) {
                tvMarrowParent.setTextColor(getResources().getColor(R.color.text_color_orange));
                tvMarrowParent.setBackground(getResources().getDrawable(R.drawable.ic_evalu_true));
                isMarrowPrent = 1;
            } else {
                tvMarrowParent.setTextColor(getResources().getColor(R.color.text_color_evaluation_false));
                tvMarrowParent.setBackground(getResources().getDrawable(R.drawable.ic_evalu_false));
                isMarrowPrent = 0;
            }
        }
    }
}
