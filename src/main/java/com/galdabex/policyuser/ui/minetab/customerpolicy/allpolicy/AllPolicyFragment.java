/*
 * Shows the paged list of all sold policies with pull-to-refresh and load-more, backed by
 * AllPolicyPresenter. initView builds the adapter and starts a refresh. onRefresh asks for page 1
 * and onLoadMore asks for CURRENT + 1, both in pages of LIMIT rows with type 0.
 * requestAllPolicySuccess then replaces the rows while refreshing and appends them otherwise.
 * CURRENT is reset on refresh and advanced only after a load-more succeeds. Tapping a row opens
 * its detail web page through the parent fragment's manager, and the empty view's button starts a
 * fresh refresh.
 */
package com.galdabex.policyuser.ui.minetab.customerpolicy.allpolicy;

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
import com.galdabex.policyuser.ui.policytab.PolifyDetailWebFragment;

public class AllPolicyFragment extends BaseMvpFragment<AllPolicyPresenter> implements
        AllPolicyContract.View, OnRefreshLoadMoreListener, BaseRvAdapter.OnItemClickListener {

    private static final int LIMIT = 10;
    /**
     * Static, so one page counter is shared by every instance of this fragment class rather than
     * kept per instance.
     */
    private static int CURRENT = 1;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.iv_status_view_image)
    ImageView ivStatusViewImage;
    @BindView(R.id.rl_emptyview)
    RelativeLayout rlEmptyview;

    private AllPolicyAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_policy;
    }

    @Override
    public void initView(final View view) {
        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);
        mAdapter = new AllPolicyAdapter();
        mAdapter.setOnItemClickListener(this);
        mRefreshLayout.init(true, new LinearLayoutManager(mActivity), mAdapter);
        mRefreshLayout.getRecyclerView().setHasFixedSize(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // position indexes the adapter's current data list, and that row's url becomes the detail
        // page address.
        String url = mAdapter.getData().get(position).getUrl();
        FragmentUtils.addFragment(getParentFragment().getFragmentManager(),
                PolifyDetailWebFragment.newInstence("保单详情", url), BaseActivity.FCID);
    }


    @Override
    public void onRefresh() {
        // Reset before the request, so the next load-more asks for page 2.
        CURRENT = 1;
        if (mPresenter != null)
            mPresenter.requestAllPolicyList("gate.user.saleInsuranceList", 0, String.valueOf(CURRENT), String.valueOf(LIMIT));
    }

    @Override
    public void onLoadMore() {
        // CURRENT is not advanced here, only when the page arrives, so after a failed load-more
        // the next attempt asks for the same page again.
        if (mPresenter != null)
            mPresenter.requestAllPolicyList("gate.user.saleInsuranceList", 0, String.valueOf(CURRENT + 1), String.valueOf(LIMIT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class has produced the view, and unbinder is released again
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void requestAllPolicySuccess(SalesPolicyList salesPolicyList) {
        // A result that arrives while refreshing replaces the list. If it has no rows, the list is
        // hidden and the empty view is shown instead.
        if (mRefreshLayout.isRefreshing()) {
            mAdapter.setData(salesPolicyList.getList());
            //如果都为空(人性化)
            if (EmptyUtils.isEmpty(mAdapter.getData())) {
                if (EmptyUtils.isEmpty(salesPolicyList.getList())) {
                    mRefreshLayout.setVisibility(View.GONE);
                    rlEmptyview.setVisibility(View.VISIBLE);
                }
            }

        } else {
            rlEmptyview.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            // A load-more result is appended and CURRENT moves on. For example, after a refresh
            // CURRENT is 1, the load-more asks for "2", and on success CURRENT becomes 2, so the
            // next load-more asks for "3".
            mAdapter.addData(salesPolicyList.getList());
            CURRENT++;
        }

        // Passes true only when exactly LIMIT rows came back. For example, 10 rows gives true,
        // while 7 rows or a null list gives false.
        mRefreshLayout.setComplete(salesPolicyList.getList() != null && salesPolicyList.getList().size() == LIMIT);
    }

    @Override
    public void requestAllPolicyFailed(String errmsg) {
        // The refresh layout is put into its failure state first, then the server's message is
        // shown as a toast.
        mRefreshLayout.setFailure();

        showToast(errmsg);
    }


    @OnClick(R.id.tv_status)
    public void onViewClicked() {
        // The list is made visible before autoRefresh because the refresh branch of the success
        // handler never restores its visibility.
        rlEmptyview.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        mRefreshLayout.autoRefresh();
    }
}
