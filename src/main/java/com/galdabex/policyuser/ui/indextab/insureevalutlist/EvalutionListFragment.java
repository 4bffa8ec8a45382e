/*
 * Lists the user's insurance evaluations and lets them start a new one for a parent, a child or a
 * spouse. onCreateView registers for EventBus and binds views; initView sets up the list and asks
 * the presenter for both the list and the family-member flags. The flags arrive in
 * requestEvalutFamilySuccess and are kept in fields, which the add popup reads to decide whether
 * each choice opens its form. An EvalutionSuccess event repeats both requests, and tapping a row
 * opens the detail page for that item's id and type.
 */
package com.galdabex.policyuser.ui.indextab.insureevalutlist;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.whr.lib.baseui.utils.LogUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.app.App;
import com.galdabex.policyuser.bean.EvalutListBean;
import com.galdabex.policyuser.bean.EvalutedBean;
import com.galdabex.policyuser.event.EvalutionSuccess;
import com.galdabex.policyuser.ui.indextab.familyavalut.childrenavalut.ChildAvalutionFragment;
import com.galdabex.policyuser.ui.indextab.familyavalut.parentavalution.ParentAvalutionFragment;
import com.galdabex.policyuser.ui.indextab.insureevalutdetail.EvalutDetailFragment;
import com.galdabex.policyuser.ui.indextab.onselifevaluat.EvaluationFragment;
import com.galdabex.policyuser.widget.AddEvalutPopWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 保险评测页
 */
public class EvalutionListFragment extends BaseMvpFragment<EvalutionListPresenter> implements EvalutionListContract.View, BaseRvAdapter.OnItemClickListener {
    @BindView(R.id.iv_add_evalution)
    ImageView ivAddEvalution;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * The view with id refreshLayout is bound as a plain RecyclerView.
     */
    @BindView(R.id.refreshLayout)
    RecyclerView recyclerView;
    private EvalutionListAdapter listAdapter;
    private AddEvalutPopWindow popWindow;
    /**
     * Family flags: 0 means that member cannot be added, any other value lets the popup open its
     * form. All start at 0, so until the family request succeeds every choice shows its toast.
     */
    private int isLover;
    private int isFather;
    private int isMother;
    private int isSon;
    private int isDaughter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluation_list;
    }


    @Override
    public void initView(View view) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("保险测评");
        listAdapter = new EvalutionListAdapter(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setNestedScrollingEnabled(false); //禁用recycler View的嵌套滑动
        listAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(listAdapter);
        //请求已评测列表
        mPresenter.requestEvalutList("gate.user.evaluationList");
        // The two requests are independent; the list is filled from one and the popup's flags from
        // the other.
        mPresenter.requestEvalutedFamily("gate.user.evaluationFamily"); //测评家庭成员
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        //butterknife
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register and bind from onCreateView; unbinding clears the bound views and the
        // button's listener.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @OnClick(R.id.iv_add_evalution)
    public void onViewClicked() {
        showAddEvalutionPopup();
    }

    /**
     * A new popup is built on every tap. Each choice is highlighted first, then acted on 300 ms
     * later through a Handler.
     */
    private void showAddEvalutionPopup() {
        //显示评测对象的pop
        popWindow = new AddEvalutPopWindow(mActivity)
                .setDialogClickListener(new AddEvalutPopWindow.onDialogClickListener() {
            @Override
            public void onParentClick(TextView parentView) {
                popWindow.selectIndx(1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 0 is stored under isParent every time, whether or not the form then
                        // opens.
                        App.saveInt("isParent",0); //默认为添加父母为0
                        // Refused only when both flags are 0; father 0 and mother 1 still opens
                        // the parent form.
                        if (isFather == 0 && isMother == 0) {
                            showToast("当前不能再添加父母哦!");
                        } else {
                            FragmentUtils.addFragment(getFragmentManager(), ParentAvalutionFragment.newInstence("0",0), BaseActivity.FCID);
                            // The popup is dismissed only when a form opens; after a toast it
                            // stays shown.
                            popWindow.dismiss();
                        }
                    }
                }, 300);
            }

            @Override
            public void onChildrenClick(TextView childView) {
                popWindow.selectIndx(2);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // As with parents, one allowed child is enough to open the form.
                        if (isSon == 0 && isDaughter == 0) {
                            showToast("当前不能再添加子女哦!");
                        } else {
                            FragmentUtils.addFragment(getFragmentManager(), ChildAvalutionFragment.newInstence("0",0), BaseActivity.FCID);
                            popWindow.dismiss();
                        }
                    }
                }, 300);
            }

            @Override
            public void onMarryClick(TextView marryView) {
                popWindow.selectIndx(3);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Only one flag decides here, unlike the parent and child cases.
                        if (isLover == 0 ) {
                            showToast("当前不能再添加爱人哦!");
                        } else {
                            FragmentUtils.addFragment(getFragmentManager(), EvaluationFragment.newInstence(2, "0", 0), BaseActivity.FCID);
                            popWindow.dismiss();
                        }
                    }
                }, 300);
            }
        });
        // The popup is anchored to ll_content.
        popWindow.show(findView(R.id.ll_content));
    }


    /**
     * 跳转到保险测评详情
     * @param itemView
     * @param position
     */
    @Override
    public void onItemClick(View itemView, int position) {
        // position indexes the adapter's current data, so the id and type belong to the tapped
        // row.
        String id = listAdapter.getData().get(position).getId();
        int type = listAdapter.getData().get(position).getType();
        FragmentUtils.addFragment(getFragmentManager(), EvalutDetailFragment.newInstence(id,type),BaseActivity.FCID);
    }

    /**
     * 测评列表请求成功
     *
     * @param evalutListBean
     */
    @Override
    public void requestEvalutListSuccess(EvalutListBean evalutListBean) {
        // Called both on first load and after each EvalutionSuccess event.
        LogUtils.e(evalutListBean.toString());
        //刷新评测列表
        listAdapter.clear();
        // Cleared first so the refreshed list does not keep old rows.
        listAdapter.setData(evalutListBean.getList());
    }

    @Override
    public void requestEvalutListFailed(String errMsg) {
        // A list failure is shown to the user, while a family failure is only logged.
        showToast(errMsg);
    }


    /**
     * 接收评测成功消息，刷新列表
     * @param evalutionSuccess
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishFragment(EvalutionSuccess evalutionSuccess) {
        //请求已评测列表
        mPresenter.requestEvalutList("gate.user.evaluationList");
        //重新获取家庭成员评测的内容
        mPresenter.requestEvalutedFamily("gate.user.evaluationFamily"); //测评家庭成员
    }

    @Override
    public void requestEvalutFamilySuccess(EvalutedBean evalutedBean) {
        LogUtils.e(evalutedBean.toString());
        //家庭成员是否评测的标致
        isLover = evalutedBean.getLover();
        isFather = evalutedBean.getFather();
        isMother = evalutedBean.getMother();
        isSon = evalutedBean.getSon();
        isDaughter = evalutedBean.getDaughter();
        // Each flag is also saved through App.saveInt, keyed by its field name.
        App.saveInt("isLover",isLover);
        App.saveInt("isFather",isFather);
        App.saveInt("isMother",isMother);
        App.saveInt("isSon",isSon);
        App.saveInt("isDaughter",isDaughter);
    }

    @Override
    public void requestEvalutFamilyFailed(String errMsg) {
        // The flags keep their last values, which are 0 until a request succeeds, so the popup
        // then refuses every choice.
        LogUtils.e(errMsg);
    }

}
