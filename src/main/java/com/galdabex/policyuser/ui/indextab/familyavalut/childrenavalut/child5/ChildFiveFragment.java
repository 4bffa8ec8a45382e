/*
 * This is the last step of the child evaluation. It reads the name field, adds the answers held in
 * the application-wide evaluation bean, and asks the presenter to submit them. The back link does
 * not navigate directly; it posts a page-change event. On success it announces completion through
 * an EvalutionSuccess event and opens the result detail screen. On failure it only shows the
 * error.
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.childrenavalut.child5;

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

/**
 * 为孩子测评的最后一步
 * 目的：收集孩子姓名，提交测评
 */

public class ChildFiveFragment extends BaseMvpFragment<ChildFivePresneter> implements ChildFiveContract.View {

    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_name)
    ClearableEditText edtName;
    @BindView(R.id.tv_last_question)
    TextView tvLastQuestion;
    @BindView(R.id.lbtn_next)
    LoadingButton lbtnNext;

    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are valid only between
     * those two calls.
     */
    Unbinder unbinder;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_five;
    }

    @Override
    public void initView(View view) {
        // Swipe-back is turned off and the base header is hidden on this page.
        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding comes after super.onCreateView because the base class inflates the root view
        // that the @BindView fields are looked up in.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed keeps the fragment from holding on to the old view
        // tree.
        unbinder.unbind();
    }


    @OnClick({R.id.lbtn_next, R.id.tv_last_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //上一题
            case R.id.tv_last_question:
                // Instead of switching pages here, this posts an EvalutionEvent carrying 3. A
                // pager host that subscribes, as ParentAvalutionFragment.trunNextTab does, moves
                // to the page at that index.
                EventBus.getDefault().post(new EvalutionEvent(3));
                break;
            //提交测评
            case R.id.lbtn_next:
                commitParentEvalution();
                break;
        }
    }

    /**
     * 开始提交测评数据
     */
    private void commitParentEvalution() {
        // The name is trimmed first, so input made only of spaces counts as empty and nothing is
        // submitted.
        String name = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名哦~");
        } else {
            // Every other answer comes from the bean returned by App.getEvalutionBean(), which
            // other screens write into. For example, ParentAvalutionFragment.handleBundle stores
            // the id there, so the values sent are whatever that shared bean holds at this moment.
            String  id = App.getEvalutionBean().getId();
            int type = App.getEvalutionBean().getType();
            int typeSet = App.getEvalutionBean().getTypeSet();
            int sex = App.getEvalutionBean().getSex();
            String birthYear = App.getEvalutionBean().getBirthYear();
            int exercise = App.getEvalutionBean().getExercise();
            int job = App.getEvalutionBean().getJob();

            int familyIncome = App.getEvalutionBean().getFamilyIncome();
            // The personal income percent is passed in the personalIncome position of the
            // presenter call.
            int personalIncomePercent = App.getEvalutionBean().getPersonalIncomePercent();

            int loan = App.getEvalutionBean().getLoan();
            int socialInsu = App.getEvalutionBean().getSocialInsu();
            int schooInsurance= App.getEvalutionBean().getSchooInsurance();

            // The presenter shows a loading dialog and reports back through
            // requestCommitEvaluationSuccess or requestCommitEvaluationFailed.
            mPresenter.requestCommitEvaluation("gate.user.newPersonalEvaluation",id,type,typeSet,sex,birthYear,exercise,job,familyIncome,personalIncomePercent,loan,socialInsu,name,schooInsurance);
        }
    }

    @Override
    public void requestCommitEvaluationSuccess(CommitEvalutBean evalutBean) {
        BigToastUtil.showSuccess(mActivity,"测评完成!");
        // Posting EvalutionSuccess lets subscribed hosts close themselves.
        // ParentAvalutionFragment, for instance, pops itself on any such event.
        EventBus.getDefault().post(new EvalutionSuccess());
        // This needs a parent fragment, because getParentFragment() returning null would throw
        // here. The detail screen uses the id returned by the server together with the type still
        // stored in the shared bean.
        FragmentUtils.addFragment(getParentFragment().getFragmentManager(), EvalutDetailFragment.newInstence(evalutBean.getId(),App.getEvalutionBean().getType()), BaseActivity.FCID);

    }

    @Override
    public void requestCommitEvaluationFailed(String errMsg) {
        // On failure the page stays open, so the user can press submit again.
        BigToastUtil.showFailed(mActivity,"测评失败:"+errMsg);
    }
}
