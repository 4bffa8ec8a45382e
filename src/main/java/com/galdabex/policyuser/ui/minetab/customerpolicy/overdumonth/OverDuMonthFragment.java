/*
 * Shows the paged list of policies from the month-overdue query (type 2) with pull-to-refresh and
 * load-more, backed by OverDuMonthPresenter. onRefresh asks for page 1 and onLoadMore asks for
 * CURRENT + 1. requestOverDuPolicyListSuccess replaces the rows while refreshing and appends them
 * otherwise, advancing CURRENT only after an append. A row tap opens its detail web page, and the
 * appointment button opens AddAppointFragment with that row's customer details. The fragment is
 * registered on the default EventBus while its view exists, so an AddApponitSuccess event clears
 * the list and reloads it from page 1.
 */
package com.galdabex.policyuser.ui.minetab.customerpolicy.overdumonth;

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
import com.galdabex.policyuser.ui.minetab.customer.usercard.policydetail.PolifyDetailWebFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OverDuMonthFragment extends BaseMvpFragment<OverDuMonthPresenter> implements
        OverDuMonthContract.View, RefreshLayout.OnStatusErrorClickListener, OnRefreshLoadMoreListener,
        BaseRvAdapter.OnItemClickListener, OverDuMonthAdapter.OnGoAppointClickListener {

    private static final int LIMIT = 10;
    /**
     * Static, so the page counter is shared by every instance of this fragment class.
     * onStatusErrorViewReplyClick reads it to decide how to retry.
     */
    private static int CURRENT = 1;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.iv_status_view_image)
    ImageView ivStatusViewImage;
    @BindView(R.id.rl_emptyview)
    RelativeLayout rlEmptyview;


    private OverDuMonthAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_overdu_policy;
    }

    @Override
    public void initView(View view) {
        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);//隐藏默认的顶部头
        adapter = new OverDuMonthAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setAppointClickListener(this);
        refreshLayout.init(true, new LinearLayoutManager(mActivity), adapter);
        refreshLayout.getRecyclerView().setHasFixedSize(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Sends taps on the refresh layout's error view to onStatusErrorViewReplyClick.
        refreshLayout.setOnStatusErrorClick(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so there is one registration per view
        // lifetime. EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {

        // Reset before the request, so the next load-more asks for page 2.
        CURRENT = 1;
        if (mPresenter != null)
            mPresenter.requestOverDuPolicy("gate.user.saleInsuranceList", 2, String.valueOf(CURRENT), String.valueOf(LIMIT));
    }

    @Override
    public void onLoadMore() {
        // CURRENT itself stays put until the page arrives, so a failed load-more leaves it at the
        // last page loaded.
        if (mPresenter != null)
            mPresenter.requestOverDuPolicy("gate.user.saleInsuranceList", 2, String.valueOf(CURRENT + 1), String.valueOf(LIMIT));
    }

    @Override
    public void requestOverDuPolicyListSuccess(SalesPolicyList salesPolicyList) {

        // While refreshing, the rows are replaced. A refresh with no rows hides the list and shows
        // the empty view.
        if (refreshLayout.isRefreshing()) {
            adapter.setData(salesPolicyList.getList());
            //如果都为空(人性化)
            if (EmptyUtils.isEmpty(adapter.getData())) {
                if (EmptyUtils.isEmpty(salesPolicyList.getList())) {
                    refreshLayout.setVisibility(View.GONE);
                    rlEmptyview.setVisibility(View.VISIBLE);
                }
            }

        } else {
            rlEmptyview.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            // A load-more result is appended and CURRENT moves on. For example, after a refresh it
            // is 1, the load-more asks for "2", and success sets it to 2.
            adapter.addData(salesPolicyList.getList());
            CURRENT++;
        }
        // Passes true only when exactly LIMIT rows came back. For example, 10 rows gives true,
        // while 7 rows or a null list gives false.
        refreshLayout.setComplete(salesPolicyList.getList() != null && salesPolicyList.getList().size() == LIMIT);
    }

    @Override
    public void requestOverDuPolicyListFailed(String errmsg) {
        refreshLayout.setFailure();

        showToast(errmsg);
    }

    @Override
    public void onStatusErrorViewReplyClick() {
        // CURRENT stays 1 until a load-more succeeds, so a retry reloads page 1. Otherwise the
        // retry requests CURRENT + 1 again. For example, with CURRENT at 2 after one load-more, a
        // failed third page is retried as "3".
        if (CURRENT == 1)
            refreshLayout.autoRefresh();
        else onLoadMore();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        String url = adapter.getData().get(position).getUrl();
        FragmentUtils.addFragment(getParentFragment().getFragmentManager(),
                PolifyDetailWebFragment.newInstence("保单详情", url), BaseActivity.FCID);
    }

    @Override
    public void onOnToAppointClik(int position) {
        // All three customer values come from the row at position in the adapter's current data,
        // and they are passed to the appointment form.
        String custId = adapter.getData().get(position).getCustId();
        String custName = adapter.getData().get(position).getCustName();
        String custMobile = adapter.getData().get(position).getCustMobile();
        FragmentUtils.addFragment(getParentFragment().getFragmentManager(),
                AddAppointFragment.newInstence(custId, custName, custMobile), BaseActivity.FCID);
    }

    /**
     * 添加日程成功后刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addScheduleSucess(AddApponitSuccess success) {

        // Delivered on the main thread because of ThreadMode.MAIN, which lets it touch the adapter
        // and views directly. The list is cleared before the reload.
        adapter.clear();
        // A refresh that brings rows keeps the empty view, so the list is shown again first.
        rlEmptyview.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.autoRefresh();

    }


    @OnClick(R.id.tv_status)
    public void onViewClicked() {
        // The list is shown again before autoRefresh because the refresh branch of the success
        // handler never restores its visibility.
        rlEmptyview.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.autoRefresh();
    }
}
