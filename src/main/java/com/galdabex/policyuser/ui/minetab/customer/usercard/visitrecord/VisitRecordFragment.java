/*
 * Shows one customer's visit records in a list that can be refreshed or extended by load-more. The
 * customer id comes from the fragment arguments. initView sets up the list and starts a refresh.
 * onRefresh and onLoadMore ask the presenter for a page, and the presenter answers through
 * requestVisitListSuccess or requestVisitListFailed. CURRENT is the page counter these callbacks
 * share, and LIMIT is the fixed page size.
 */
package com.galdabex.policyuser.ui.minetab.customer.usercard.visitrecord;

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

import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.refresh.OnRefreshLoadMoreListener;
import com.whr.lib.baseui.refresh.RefreshLayout;
import com.whr.lib.baseui.utils.EmptyUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.CustomerVisitor;

/**
 * 拜访记录
 * */
public class VisitRecordFragment extends BaseMvpFragment<VisitRecordPresenter> implements VisitRecordContract.View,OnRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.rl_emptyview)
    RelativeLayout rlEmptyview;
    Unbinder unbinder;

    private VisitRecordAdapter adapter;
    private String mCustomerId;
    /**
     * Reset to 1 on refresh; moves only when a load-more page is appended.
     */
    private int CURRENT = 1;
    /**
     * A page that returns exactly this many items is treated as a sign that more pages may follow.
     */
    private static final int LIMIT = 10;

    /**
     * Stores the id under "customerId", the key that handleBundle reads back.
     */
    public static VisitRecordFragment newInstence(String customerId){
        VisitRecordFragment visitRecordFragment = new VisitRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("customerId",customerId);
        visitRecordFragment.setArguments(bundle);
        return visitRecordFragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        // A missing key only shows a toast and execution continues; getString then yields null,
        // and that null is sent with later requests.
        if (!bundle.containsKey("customerId")) {
            showToast("数据有误");
        }
        mCustomerId = bundle.getString("customerId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_visit_record;
    }

    @Override
    public void initView(View view) {
        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);
        mViewHeaderLine.setVisibility(View.GONE);
        adapter = new VisitRecordAdapter();
        refreshLayout.init(true,new LinearLayoutManager(mActivity),adapter);
        refreshLayout.getRecyclerView().setHasFixedSize(true);
        // The listener is registered before autoRefresh, so a refresh started on the next line can
        // reach onRefresh.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the root view that the base class created; onDestroyView releases it
        // through the stored Unbinder.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.rl_emptyview)
    public void onViewClicked() {
    }

    @Override
    public void requestVisitListSuccess(CustomerVisitor visitorBean) {
        // A refresh replaces the adapter's data, and any other success appends a page. If a
        // refresh returns no items, the list is hidden and the empty view is shown.
        if (refreshLayout.isRefreshing()) {
            adapter.setData(visitorBean.getList());
            if (EmptyUtils.isEmpty(adapter.getData()) && EmptyUtils.isEmpty(visitorBean.getList())) {
                refreshLayout.setVisibility(View.GONE);
                rlEmptyview.setVisibility(View.VISIBLE);
            }

        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            rlEmptyview.setVisibility(View.GONE);
            adapter.addData(visitorBean.getList());
            // Counts the page that was just appended, so the next load-more asks for the page
            // after it.
            CURRENT ++;
        }
        // This passes true only for a full page. For example, 10 items give true, while 7 items or
        // a null list give false.
        refreshLayout.setComplete(visitorBean.getList() != null && visitorBean.getList().size() == LIMIT);
    }

    @Override
    public void requestVisitListFailed(String errMsg) {
        // CURRENT is left untouched here, so a failed load-more asks for the same page again next
        // time.
        refreshLayout.setFailure();
        showToast(errMsg);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1, whatever was loaded before.
        CURRENT = 1;
        if (mPresenter != null){
            mPresenter.requestCustomerVisitList("gate.user.customerVisitorList",mCustomerId,CURRENT,LIMIT);
        }
    }

    @Override
    public void onLoadMore() {
        if (mPresenter != null){
            // This asks for CURRENT + 1 without changing CURRENT. Example: CURRENT is 1, so page 2
            // is requested; on success CURRENT becomes 2, and the next load-more asks for page 3.
            mPresenter.requestCustomerVisitList("gate.user.customerVisitorList",mCustomerId,(CURRENT + 1),LIMIT);
        }
    }
}
