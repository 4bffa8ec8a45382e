/*
 * Shows the last evaluation question, whose two options are stored as the social insurance answer
 * on the shared evaluation bean, and then either submits all answers or moves on, depending on the
 * bean's type. For type 2 the tip and the next button are hidden, and a tap on an option posts an
 * EvalutionEvent carrying 8 after 300 ms. For any other type the user taps the next button, which
 * refuses until an option was picked and otherwise gathers every answer from the bean and hands
 * them to the presenter. The result comes back through requestCommitEvaluationSuccess, which opens
 * the detail page, or through requestCommitEvaluationFailed.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation8;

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

import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.whr.lib.baseui.utils.LogUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.app.App;
import com.galdabex.policyuser.bean.CommitEvalutBean;
import com.galdabex.policyuser.event.EvalutionEvent;
import com.galdabex.policyuser.event.EvalutionSuccess;
import com.galdabex.policyuser.ui.indextab.insureevalutdetail.EvalutDetailFragment;
import com.galdabex.policyuser.utils.BigToastUtil;
import com.galdabex.policyuser.widget.LoadingButton;

import org.greenrobot.eventbus.EventBus;

public class EvaluationEightFragment extends BaseMvpFragment<EvaluationEightPresenter> implements EvaluationEightContract.View {


    @BindView(R.id.tv_select_one)
    TextView tvSelectOne;
    @BindView(R.id.tv_select_two)
    TextView tvSelectTwo;
    @BindView(R.id.lbtn_next)
    LoadingButton lbtnNext;
    Unbinder unbinder;
    @BindView(R.id.tv_last_question)
    TextView tvLastQuestion;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Becomes 1 once either option is tapped and is never set back to 0 in this class, so the
     * check under lbtn_next only blocks submitting before the first choice on this page instance.
     */
    private int isSelcted = 0;//默认未选择

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluation_eight;
    }

    @Override
    public void initView(View view) {
        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);//隐藏无用标题栏
        // With type 2 the next button is gone, so commitEvalution cannot be reached from this page
        // and only the event posted in selectItem moves on.
        if (App.getEvalutionBean().getType() == 2) {
            tvTips.setVisibility(View.GONE);
            lbtnNext.setVisibility(View.GONE);
        } else {
            tvTips.setVisibility(View.VISIBLE);
            lbtnNext.setVisibility(View.VISIBLE);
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

    @OnClick({R.id.tv_select_two, R.id.lbtn_next, R.id.tv_last_question, R.id.tv_select_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_two:
                selectItem(2);
                break;
            case R.id.lbtn_next:
                // The guard uses the flag, not the bean, so an answer already stored in the bean
                // does not count until an option is tapped on this page.
                if (isSelcted == 0) {
                    showToast("请选择最后一题哦~");
                } else {
                    commitEvalution();
                }
                break;
            case R.id.tv_last_question:
                // Posts an event carrying 6 without touching any stored answer.
                EventBus.getDefault().post(new EvalutionEvent(6));
                break;
            case R.id.tv_select_one:
                selectItem(1);
                break;
        }
    }

    /**
     * Reads every answer from the shared bean at the moment of the tap and passes them by
     * position. Most are ints, so reordering the arguments here or in the contract would send
     * values under the wrong keys without a compile error.
     */
    private void commitEvalution() {
        LogUtils.e(App.getEvalutionBean().toString());
        int type = App.getEvalutionBean().getType();
        int typeSet = App.getEvalutionBean().getTypeSet();
        int sex = App.getEvalutionBean().getSex();
        String birthYear = App.getEvalutionBean().getBirthYear();
        int exercise = App.getEvalutionBean().getExercise();
        int job = App.getEvalutionBean().getJob();
        int familyIncome = App.getEvalutionBean().getFamilyIncome();
        int personalIncomePercent = App.getEvalutionBean().getPersonalIncomePercent();
        int loan = App.getEvalutionBean().getLoan();
        int socialInsu = App.getEvalutionBean().getSocialInsu();

        String id = App.getEvalutionBean().getId();
        // The first argument is the API name the presenter forwards with the encoded form; id
        // comes from the bean as a string, and the presenter leaves it out when it is "0".
        mPresenter.requestCommitEvaluation("gate.user.newPersonalEvaluation", id, type, typeSet, sex, birthYear, exercise, job, familyIncome, personalIncomePercent, loan, socialInsu);
    }

    private void selectItem(int index) {
        if (index == 1) {
            App.getEvalutionBean().setSocialInsu(1);
            isSelcted = 1;
            tvSelectOne.setTextColor(getResources().getColor(R.color.text_color_orange));
            tvSelectOne.setBackground(getResources().getDrawable(R.drawable.ic_evalu_selected_bg));
            tvSelectTwo.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectTwo.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
        } else if (index == 2) {
            App.getEvalutionBean().setSocialInsu(2);
            isSelcted = 1;
            tvSelectOne.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectOne.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectTwo.setTextColor(getResources().getColor(R.color.text_color_orange));
            tvSelectTwo.setBackground(getResources().getDrawable(R.drawable.ic_evalu_selected_bg));
        }
        // Only type 2 moves on by itself; for other types a tap just records the answer and waits
        // for the next button.
        if (App.getEvalutionBean().getType() == 2) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new EvalutionEvent(8));
                }
            }, 300);
        }
    }

    @Override
    public void requestCommitEvaluationSuccess(CommitEvalutBean evalutBean) {
        BigToastUtil.showSuccess(mActivity, "测评完成!");
        EventBus.getDefault().post(new EvalutionSuccess());
        // Opens the detail page in the parent fragment's manager with the id the server returned
        // and the current type; this needs getParentFragment() to be non-null, that is, this page
        // must be hosted inside another fragment.
        FragmentUtils.addFragment(getParentFragment().getFragmentManager()
                , EvalutDetailFragment.newInstence(evalutBean.getId(), App.getEvalutionBean().getType()), BaseActivity.FCID);
    }

    @Override
    public void requestCommitEvaluationFailed(String errMsg) {
        BigToastUtil.showFailed(mActivity, "测评失败:" + errMsg);
    }
}
