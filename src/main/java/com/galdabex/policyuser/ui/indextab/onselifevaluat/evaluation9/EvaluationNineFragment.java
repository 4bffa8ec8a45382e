/*
 * Last page of a step-by-step evaluation. It collects a name, reads every other answer from App's
 * shared evaluation bean and asks the presenter to submit them. The stored isNeedOther flag
 * decides which of the two presenter calls is used. The presenter replies through the success
 * callback, which opens the result detail page, or the failure callback, which shows a toast. The
 * back link does not navigate itself; it posts an EvalutionEvent.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation9;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.galdabex.policyuser.widget.ClearableEditText;
import com.galdabex.policyuser.widget.LoadingButton;

import org.greenrobot.eventbus.EventBus;

public class EvaluationNineFragment extends BaseMvpFragment<EvaluationNinePresenter> implements EvaluationNineContract.View {



    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_last_question)
    TextView tvLastQuestion;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are valid only between
     * those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.edt_name)
    ClearableEditText edtName;
    @BindView(R.id.lbtn_next)
    LoadingButton lbtnNext;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluation_nine;
    }

    @Override
    public void initView(View view) {
        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class has inflated the layout from getLayoutId, so the
        // @BindView fields are filled before any click can arrive.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.lbtn_next, R.id.tv_last_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lbtn_next://完成启动测评

                String name=edtName.getText().toString().trim();
                // The name is trimmed first, so input made only of spaces counts as empty and
                // stops the submit with a toast.
                if (TextUtils.isEmpty(name)){
                    showToast("请输入姓名哦~");
                    return;
                }
                LogUtils.e(App.getEvalutionBean().toString());
                // All other answers are read from App's shared evaluation bean; this page
                // contributes only the name.
                int type=App.getEvalutionBean().getType();
                int typeSet=App.getEvalutionBean().getTypeSet();
                int sex=App.getEvalutionBean().getSex();
                String birthYear=App.getEvalutionBean().getBirthYear();
                int exercise=App.getEvalutionBean().getExercise();
                int job=App.getEvalutionBean().getJob();
                int familyIncome=App.getEvalutionBean().getFamilyIncome();
                int personalIncomePercent=App.getEvalutionBean().getPersonalIncomePercent();
                int loan=App.getEvalutionBean().getLoan();
                int socialInsu=App.getEvalutionBean().getSocialInsu();
                String id= App.getEvalutionBean().getId();
                // A missing isNeedOther value defaults to 0, which sends the full answer set. Any
                // other value sends the shorter set without the income, loan and social insurance
                // answers.
                if (App.getInt("isNeedOther", 0)==0){
                    //提交
                    mPresenter.requestCommitEvaluation("gate.user.newPersonalEvaluation",id,type,typeSet,sex,birthYear,exercise,job,familyIncome,personalIncomePercent,loan,socialInsu,name);
                }else {
                    mPresenter.requestCommitEvaluationTwo("gate.user.newPersonalEvaluation",id,type,typeSet,sex,birthYear,exercise,job,name);

                }



                break;


            case R.id.tv_last_question://上一题

                // The back target depends on isStudent. A value of 0 or a missing value posts an
                // EvalutionEvent carrying 7; anything else posts one carrying 3.
                if (App.getInt("isStudent", 0)==0) {
                    EventBus.getDefault().post(new EvalutionEvent(7));

                }else {

                    EventBus.getDefault().post(new EvalutionEvent(3));

                }

                break;
        }
    }

    @Override
    public void requestCommitEvaluationSuccess(CommitEvalutBean evalutBean) {
        BigToastUtil.showSuccess(mActivity,"测评完成!");
        EventBus.getDefault().post(new EvalutionSuccess());
        // getParentFragment() must be non-null here. The detail page is added through the parent's
        // fragment manager into BaseActivity.FCID, using the id returned by the server and the
        // type from the shared bean.
        FragmentUtils.addFragment(getParentFragment().getFragmentManager(), EvalutDetailFragment.newInstence(evalutBean.getId(),App.getEvalutionBean().getType()),BaseActivity.FCID);

    }

    @Override
    public void requestCommitEvaluationFailed(String errmsg) {
        // The error text from the callback is appended to the failure toast.
        BigToastUtil.showFailed(mActivity,"测评失败:"+errmsg);
    }
}
