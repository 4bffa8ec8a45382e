/*
 * Shows one status filter's paged policy list, fetched ten rows at a time through
 * PolicyChildPresenter, and swaps it for an add-policy prompt when the user is logged out or a
 * refresh returns nothing. Pull-to-refresh and load-more callbacks from RefreshLayout send the
 * requests. requestPolicyListSuccess replaces or appends rows depending on whether a refresh is
 * running, then tells the layout whether another page may exist. Tapping a row routes by its
 * process code to an edit screen, a web detail page or a toast. EventBus events for an added
 * policy, logout and tab changes reset the list, and the subscription lasts from onCreateView to
 * onDestroyView.
 */
package com.galdabex.policyuser.ui.policytab.policychild;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.helper.UiCoreHelper;
import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.OnRefreshLoadMoreListener;
import com.whr.lib.baseui.refresh.RefreshLayout;
import com.whr.lib.baseui.utils.EmptyUtils;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.whr.lib.baseui.utils.LogUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.AddPolicySuccess;
import com.galdabex.policyuser.bean.PolicyListBean;
import com.galdabex.policyuser.bean.PolicyTab;
import com.galdabex.policyuser.event.LoginOutSuccess;
import com.galdabex.policyuser.ui.indextab.addpolicy.AddPolicyFragment;
import com.galdabex.policyuser.ui.policytab.PolicyAdapter;
import com.galdabex.policyuser.ui.policytab.PolifyDetailWebFragment;
import com.galdabex.policyuser.ui.policytab.changepolicy.ChangePolicyFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PolicyChildFragment extends BaseMvpFragment<PolicyChildPresenter>
        implements PolicyChildContract.View, BaseRvAdapter.OnItemClickListener, OnRefreshLoadMoreListener {
    /**
     * Page size sent to the server; a response of exactly this many rows is taken to mean more
     * pages may follow.
     */
    private static final int LIMIT = 10;
    /**
     * Number of the last page appended. A refresh resets it to 1, load-more asks for CURRENT + 1,
     * and it advances only when an appended page arrives.
     */
    private int CURRENT = 1;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.ll_add_policy)
    LinearLayout llAddPolicy;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    Unbinder unbinder;
    private PolicyAdapter mAdapter;
    /**
     * Status filter read from the arguments; it is given to the adapter and sent as homeType in
     * each request.
     */
    private int mStatusType;

    public PolicyChildFragment() {
    }

    /**
     * Stores the status under the StatusType key that handleBundle reads back.
     */
    public static PolicyChildFragment newInstence(int statusType) {
        PolicyChildFragment childFragment = new PolicyChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("StatusType", statusType);
        childFragment.setArguments(bundle);
        return childFragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        // A missing key only shows a toast; getInt then returns 0, so the fragment still loads
        // with status 0.
        if (!bundle.containsKey("StatusType")) {
            showToast("数据有误!");
        }
        mStatusType = bundle.getInt("StatusType");

        LogUtils.e(String.valueOf(mStatusType));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_policy_child;
    }

    @Override
    public void initView(View view) {
        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);


        mAdapter = new PolicyAdapter(mStatusType);
        refreshLayout.init(true, new LinearLayoutManager(mActivity), mAdapter);
        refreshLayout.getRecyclerView().setHasFixedSize(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        mAdapter.setOnItemClickListener(this);
        // Logged-out users see only the add-policy prompt and no request is sent; logged-in users
        // start loading at once through autoRefresh.
        if (!UiCoreHelper.getProxy().isLogin()) {
            llAddPolicy.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Registering here and unregistering in onDestroyView keeps the event handlers from
        // touching views after ButterKnife unbinds them.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void requestPolicyListSuccess(PolicyListBean policyListBean) {

        LogUtils.e("当前页" + mStatusType + ":" + policyListBean.toString());
        // The refreshing state tells the two request kinds apart: during a refresh the response
        // replaces the rows, otherwise it is appended and CURRENT moves to the page just loaded.
        if (refreshLayout.isRefreshing()) {
            mAdapter.setData(policyListBean.getList());
            // The prompt replaces the list only when both the adapter and the response are empty.
            if (EmptyUtils.isEmpty(mAdapter.getData()) && EmptyUtils.isEmpty(policyListBean.getList())) {
                llAddPolicy.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }

        } else {
            // An appended page always makes the list visible again and hides the prompt.
            llAddPolicy.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            mAdapter.addData(policyListBean.getList());
            CURRENT++;

        }
        // Example: with LIMIT 10, a page of 10 rows passes true and allows another load-more,
        // while 7 rows or a null list passes false.
        refreshLayout.setComplete(policyListBean.getList() != null && policyListBean.getList().size() == LIMIT);
    }

    @Override
    public void requestPolicyListFailed(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Routes by the row's process code: 3 opens the change screen with the row id, 1 and 2
        // open its H5 detail URL in a web page, 4 and 5 only show a waiting toast, and any other
        // code does nothing.
        int process = mAdapter.getData().get(position).getProcess();
        if (process == 3) {
            String id = String.valueOf(mAdapter.getData().get(position).getId());
            // New screens go through the parent fragment's manager into the activity's container,
            // so they sit above the whole tab rather than inside this child.
            FragmentUtils.addFragment(getParentFragment().getFragmentManager(),
                    ChangePolicyFragment.newInstence(id), BaseActivity.FCID);
        } else if (process == 1) {
            String h5Url = mAdapter.getData().get(position).getH5Detail();
            FragmentUtils.addFragment(getParentFragment().getFragmentManager(),
                    PolifyDetailWebFragment.newInstence("保单详情", h5Url), BaseActivity.FCID);
        } else if (process == 2) {
            String h5Url = mAdapter.getData().get(position).getH5Detail();
            FragmentUtils.addFragment(getParentFragment().getFragmentManager(),
                    PolifyDetailWebFragment.newInstence("保单详情", h5Url), BaseActivity.FCID);
        } else if (process == 4) {
            showToast("正在审核中，请耐心等待");
        } else if (process == 5) {
            showToast("正在录入中，请耐心等待");
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1; the request is skipped while no presenter is
        // attached.
        CURRENT = 1;
        if (mPresenter != null) {
            mPresenter.requestPolicyList("gate.insurance.list", String.valueOf(CURRENT),
                    String.valueOf(LIMIT), "", String.valueOf(mStatusType));
        }
    }

    @Override
    public void onLoadMore() {
        if (mPresenter != null) {
            // Asks for the page after CURRENT without changing it, so a failed load-more leaves
            // CURRENT where it was and the same page is asked for again.
            mPresenter.requestPolicyList("gate.insurance.list", String.valueOf(CURRENT + 1),
                    String.valueOf(LIMIT), "", String.valueOf(mStatusType));
        }
    }

    @OnClick(R.id.ll_add_policy)
    public void onAddPolicyClicked() {
        // Opens the add screen through the parent's manager, as row taps do.
        FragmentUtils.addFragment(getParentFragment().getFragmentManager(), new AddPolicyFragment(), BaseActivity.FCID);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addPolicySuccess(AddPolicySuccess addPolicySuccess) {
        llAddPolicy.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        mAdapter.clear();
        refreshLayout.autoRefresh();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOutSuccess(LoginOutSuccess loginOutSuccess) {
        // On logout the prompt is shown and the rows cleared before the refresh starts.
        llAddPolicy.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        mAdapter.clear();
        refreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void policyChange(PolicyTab policyTab) {

        // A tab change reloads only for logged-in users; logged-out users keep the prompt.
        if(UiCoreHelper.getProxy().isLogin()){
            llAddPolicy.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            refreshLayout.autoRefresh();
        }
    }
}
