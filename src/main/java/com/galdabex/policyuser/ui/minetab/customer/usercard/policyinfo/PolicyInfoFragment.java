/*
 * Shows a customer's policies in a pull-to-refresh, load-more list. The customer id comes from the
 * arguments set by newInstence and is read in handleBundle. initView wires the adapter into the
 * RefreshLayout and starts an auto refresh. Refresh and load-more both ask the presenter for a
 * page, and the presenter reports back through requestPolicyListSuccess or
 * requestPolicyListFailed. The success handler uses refreshLayout.isRefreshing() to tell a refresh
 * from a load-more and keeps CURRENT as the last page appended. Tapping a row opens a web detail
 * page for that policy.
 */
package com.galdabex.policyuser.ui.minetab.customer.usercard.policyinfo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.OnRefreshLoadMoreListener;
import com.whr.lib.baseui.refresh.RefreshLayout;
import com.whr.lib.baseui.utils.EmptyUtils;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.CustomerPolicyBean;
import com.galdabex.policyuser.ui.minetab.customer.usercard.policydetail.PolifyDetailWebFragment;

public class PolicyInfoFragment extends BaseMvpFragment<PolicyInfoPresenter>
        implements PolicyInfoContract.View, OnRefreshLoadMoreListener,
        BaseRvAdapter.OnItemClickListener {


    /**
     * The id is stored in the arguments Bundle, which the platform keeps across fragment
     * recreation, so handleBundle can read it again later.
     */
    public static PolicyInfoFragment newInstence(String customerId) {
        PolicyInfoFragment policyInfoFragment = new PolicyInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CUSTOMERID, customerId);
        policyInfoFragment.setArguments(bundle);
        return policyInfoFragment;
    }

    private static final String KEY_CUSTOMERID = "customerId";
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.rl_emptyview)
    RelativeLayout rlEmptyView;
    private PolicyInfoAdapter adapter;
    private String mCustomerId;
    /**
     * Number of the last page loaded. onRefresh sets it to 1, and each successful load-more adds
     * one. For example, after a refresh CURRENT is 1, load-more asks for page 2, and success makes
     * CURRENT 2.
     */
    private int CURRENT = 1;
    private static final int LIMIT = 10;
    Unbinder unbinder;

    @Override
    public void handleBundle(Bundle arguments) {
        super.handleBundle(arguments);
        // A missing key only shows a toast; execution goes on and mCustomerId is still taken from
        // getString.
        if (!arguments.containsKey(KEY_CUSTOMERID)) {
            showToast("数据有误");
        }
        mCustomerId = arguments.getString(KEY_CUSTOMERID);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_policy_info;
    }

    @Override
    public void initView(View rootView) {
        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);
        mViewHeaderLine.setVisibility(View.GONE);

        adapter = new PolicyInfoAdapter();
        adapter.setOnItemClickListener(this);

        refreshLayout.init(true, new LinearLayoutManager(mActivity), adapter);
        refreshLayout.getRecyclerView().setHasFixedSize(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        // No request is made here directly; the first load is started through the refresh layout's
        // autoRefresh.
        refreshLayout.autoRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release these view bindings.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }



    @Override
    public void requestPolicyListSuccess(CustomerPolicyBean policyBean) {
        // The same callback serves both refresh and load-more, so the layout's refreshing state
        // decides between replacing the data and appending to it. The empty view is shown only
        // when both the adapter data and the returned list are empty.
        if (refreshLayout.isRefreshing()) {
            adapter.setData(policyBean.getList());
            if (EmptyUtils.isEmpty(adapter.getData()) && EmptyUtils.isEmpty(policyBean.getList())) {
                refreshLayout.setVisibility(View.GONE);
                rlEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            rlEmptyView.setVisibility(View.GONE);
            adapter.addData(policyBean.getList());
            CURRENT++;
        }
        // Passes true only when the page came back full. With LIMIT 10, a page of 10 gives true,
        // so more may follow; a page of 7 or a null list gives false.
        refreshLayout.setComplete(policyBean.getList() != null && policyBean.getList().size() == LIMIT);
    }

    @Override
    public void requestPolicyListFailed(String errMsg) {
        // CURRENT is left unchanged, so a retried load-more asks for the same page again.
        refreshLayout.setFailure();
        showToast(errMsg);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from the first page.
        CURRENT = 1;
        if (mPresenter != null) {
            mPresenter.requestPolicyList("gate.user.customerOrderList",
                    mCustomerId, CURRENT, LIMIT);
        }
    }

    @Override
    public void onLoadMore() {
        if (mPresenter != null) {
            // Asks for the page after the last one loaded. CURRENT only advances on success, so a
            // failed load-more does not skip a page.
            mPresenter.requestPolicyList("gate.user.customerOrderList",
                    mCustomerId, CURRENT + 1, LIMIT);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's data, which holds the loaded policies in display
        // order.
        String h5Url = adapter.getData().get(position).getUrl();

        // The detail page is added through the parent fragment's manager into the
        // BaseActivity.FCID container, not into this fragment's child manager.
        FragmentUtils.addFragment(getParentFragment().getFragmentManager(),
                PolifyDetailWebFragment.newInstence("保单详情", h5Url), BaseActivity.FCID);
    }

    @OnClick(R.id.iv_userinfo)
    public void onViewClicked() {
    }
}
