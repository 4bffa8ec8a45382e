/*
 * Shows a paged list of overdue policies inside a parent fragment. onRefresh and onLoadMore ask
 * OverDuPolicyPresenter for page CURRENT or CURRENT + 1 of LIMIT rows, and the success callback
 * replaces or appends rows depending on whether the layout is refreshing. Row taps open the policy
 * web page and appointment taps open AddAppointFragment. An AddApponitSuccess event clears the
 * list and reloads it.
 */
package com.galdabex.policyuser.ui.minetab.customerpolicy.overdupolicy;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.galdabex.policyuser.bean.SalesPolicyList;
import com.galdabex.policyuser.event.AddApponitSuccess;
import com.galdabex.policyuser.ui.minetab.appointmenttab.addappointment.AddAppointFragment;
import com.galdabex.policyuser.ui.policytab.PolifyDetailWebFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 逾期保单列表
 */
public class OverDuPolicyFragment extends BaseMvpFragment<OverDuPolicyPresenter> implements
        OverDuPolicyContract.View,
        RefreshLayout.OnStatusErrorClickListener,
        OnRefreshLoadMoreListener,
        BaseRvAdapter.OnItemClickListener, OverDuPolicyAdapter.OnGoAppointClickListener {
    private OverDuPolicyAdapter adapter;
    /**
     * Last page loaded, starting at 1. Because it is static, every instance of this fragment
     * shares it. onRefresh resets it to 1, and only a non-refresh success advances it.
     */
    private static int CURRENT = 1;
    private static final int LIMIT = 10;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.rl_emptyview)
    RelativeLayout rlEmptyview;
    @BindView(R.id.iv_status_view_image)
    ImageView ivStatusViewImage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_overdu_policy;
    }

    @Override
    public void initView(View view) {

        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);

        adapter = new OverDuPolicyAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setAppointClickListener(this);
        refreshLayout.init(true, new LinearLayoutManager(mActivity), adapter);
        refreshLayout.getRecyclerView().setHasFixedSize(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnStatusErrorClick(this);
        // Listeners are attached before this call so the refresh it starts reaches onRefresh.
        refreshLayout.autoRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so each view lifetime holds one
        // EventBus registration; EventBus rejects registering the same subscriber twice.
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
    public void requestOverDuPolicyListSuccess(SalesPolicyList policyList) {
        // The branch is chosen from the layout's state when the response arrives. During a
        // refresh, page 1 replaces the rows, and an empty page swaps the list for rl_emptyview.
        // Otherwise the page is appended and CURRENT moves to it, for example from 1 to 2 when
        // page 2 arrives.
        if (refreshLayout.isRefreshing()) {
            adapter.setData(policyList.getList());
            if (EmptyUtils.isEmpty(adapter.getData()) && EmptyUtils.isEmpty(policyList.getList())) {
                refreshLayout.setVisibility(View.GONE);
                rlEmptyview.setVisibility(View.VISIBLE);
            }
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            rlEmptyview.setVisibility(View.GONE);
            adapter.addData(policyList.getList());
            CURRENT++;
        }
        // Passes true only for a full page: 10 rows with LIMIT 10 gives true, while 7 rows or a
        // null list gives false.
        refreshLayout.setComplete(policyList.getList() != null && policyList.getList().size() == LIMIT);
    }

    @Override
    public void requestOverDuPolicyListFailed(String errMsg) {
        refreshLayout.setFailure();
        showToast(errMsg);
    }

    @Override
    public void onRefresh() {
        CURRENT = 1;
        if (mPresenter != null) {
            mPresenter.requestOverDuPolicy("gate.user.saleInsuranceList", 1, String.valueOf(CURRENT), String.valueOf(LIMIT));
        }
    }

    @Override
    public void onLoadMore() {
        if (mPresenter != null) {
            // Asks for the page after CURRENT. CURRENT advances only when that page succeeds, so a
            // failed load leaves it unchanged.
            mPresenter.requestOverDuPolicy("gate.user.saleInsuranceList", 1, String.valueOf(CURRENT + 1), String.valueOf(LIMIT));
        }
    }

    @Override
    public void onStatusErrorViewReplyClick() {
        // Retries whatever failed. With CURRENT at 1 the first page is reloaded; otherwise the
        // next page is requested again, so CURRENT 2 after pages 1 and 2 retries page 3.
        if (CURRENT == 1) {
            refreshLayout.autoRefresh();
        } else {
            onLoadMore();
        }
    }

    //进入保单详情
    @Override
    public void onItemClick(View itemView, int position) {
        String h5Url = adapter.getData().get(position).getUrl();
        // Uses the parent fragment's FragmentManager, so this fragment must be hosted as a child
        // fragment; position indexes the adapter data directly.
        FragmentUtils.addFragment(getParentFragment().getFragmentManager(), PolifyDetailWebFragment.newInstence("保单详情", h5Url), BaseActivity.FCID);
    }

    @Override
    public void onOnToAppointClik(int position) {
        // Customer id, name and mobile come from the tapped row and are handed to
        // AddAppointFragment.newInstence.
        String custId = adapter.getData().get(position).getCustId();
        String custName = adapter.getData().get(position).getCustName();
        String custMobile = adapter.getData().get(position).getCustMobile();
        FragmentUtils.addFragment(getParentFragment().getFragmentManager(), AddAppointFragment.newInstence(custId, custName, custMobile), BaseActivity.FCID);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addScheduleSucess(AddApponitSuccess success) {
        adapter.clear();
        // A refresh that brings rows keeps the empty view, so the list is shown again first.
        rlEmptyview.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.iv_status_view_image)
    public void onViewClicked() {
        // Retries from the empty state: the list is made visible again before the refresh, as in
        // addScheduleSucess.
        rlEmptyview.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.autoRefresh();
    }
}
