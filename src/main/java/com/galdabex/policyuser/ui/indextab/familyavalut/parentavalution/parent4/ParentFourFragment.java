/*
 * Final step of the parent evaluation: it takes the entered name, combines it with the earlier
 * answers held in App's shared evaluation bean, and hands them to the presenter for submission.
 * Views are bound with ButterKnife in onCreateView and released in onDestroyView. A successful
 * reply posts an EvalutionSuccess event and opens the evaluation detail page in the parent
 * fragment's manager. The back link only posts an EvalutionEvent and changes no screen itself.
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.parentavalution.parent4;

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

public class ParentFourFragment extends BaseMvpFragment<ParentFourPresneter> implements ParentFourContract.View {


    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.edt_name)
    ClearableEditText edtName;
    @BindView(R.id.tv_last_question)
    TextView tvLastQuestion;
    @BindView(R.id.lbtn_next)
    LoadingButton lbtnNext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Handle returned by ButterKnife.bind; onDestroyView calls unbind on it, so the bound view
     * fields must not be used after that.
     */
    Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_parent_four;
    }

    @Override
    public void initView(View view) {
        // Turns off swipe-back and hides the base header; moving through the evaluation goes
        // through the buttons and events below.
        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class has produced rootView, since every bound field is
        // looked up inside it.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.lbtn_next, R.id.tv_last_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lbtn_next:
                commitParentEvalution();
                break;
            case R.id.tv_last_question:
                // Nothing here changes screens; the event carrying 2 is left for EventBus
                // subscribers to act on.
                EventBus.getDefault().post(new EvalutionEvent(2));
                break;
        }
    }

    /**
     * 父母评测
     */
    private void commitParentEvalution() {
        String name = edtName.getText().toString().trim();
        // Because trim runs first, a blank or all-space name stops here with a toast and no
        // request is sent.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名哦~");
        } else {
            LogUtils.e("提交的数据:" + App.getEvalutionBean().toString());
            // Every other answer is read from the App-wide evaluation bean, so the earlier steps
            // must have filled it before this point.
            String id = App.getEvalutionBean().getId();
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
            // The first argument names the backend operation; the presenter shows a loading dialog
            // and answers through the two callbacks below.
            mPresenter.requestCommitEvaluation("gate.user.newPersonalEvaluation", id, type, typeSet, sex, birthYear, exercise, job, familyIncome, personalIncomePercent, loan, socialInsu, name);
        }

    }

    @Override
    public void requestCommitEvaluationSuccess(CommitEvalutBean evalutBean) {
        BigToastUtil.showSuccess(mActivity, "测评完成!");
        // Tells EventBus subscribers that the evaluation finished; this happens before the detail
        // page is added.
        EventBus.getDefault().post(new EvalutionSuccess());
        //跳转到测评详情页面
        FragmentUtils.addFragment(getParentFragment().getFragmentManager(), EvalutDetailFragment.newInstence(evalutBean.getId(), App.getEvalutionBean().getType()), BaseActivity.FCID);
    }

    @Override
    public void requestCommitEvaluationFailed(String errMsg) {
        // The server's message is appended to the failure toast; the form keeps its input so the
        // user can send again.
        BigToastUtil.showFailed(mActivity, "测评失败:" + errMsg);
    }


}
