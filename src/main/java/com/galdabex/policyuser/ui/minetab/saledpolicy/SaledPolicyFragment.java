/*
 * Shows the user's sold policies as a paged, pull-to-refresh list and opens a web detail page when
 * a row is tapped. initView wires the RefreshLayout, the adapter and the listeners, then calls
 * autoRefresh. onRefresh requests page 1, and onLoadMore requests the page after CURRENT. The
 * presenter answers through requestSaledPolicySuccess or requestSaledPolicyFailed. The success
 * path tells a refresh from a load-more by whether the RefreshLayout is still refreshing.
 */
package com.galdabex.policyuser.ui.minetab.saledpolicy;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.OnRefreshLoadMoreListener;
import com.whr.lib.baseui.refresh.RefreshLayout;
import com.whr.lib.baseui.utils.EmptyUtils;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.SaledPolicyBean;
import com.galdabex.policyuser.ui.policytab.PolifyDetailWebFragment;

public class SaledPolicyFragment extends BaseMvpFragment<SaledPolicyPresenter> implements SaledPolicyContract.View, OnRefreshLoadMoreListener, BaseRvAdapter.OnItemClickListener {


    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.ll_add_policy)
    LinearLayout llAddPolicy;
    Unbinder unbinder;
    private SaledPolicyAdapter mAdapter;

    /**
     * Page size sent with every request. It is also the test for whether more pages may follow.
     */
    private static final int LIMIT = 10;
    /**
     * Last page number that was loaded. It is static, so all instances share it and it outlives
     * the fragment; onRefresh resets it to 1.
     */
    private static int CURRENT = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_saled_policy;
    }

    @Override
    public void initView(View view) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("已售保单");
        mAdapter = new SaledPolicyAdapter();
        refreshLayout.init(true, new LinearLayoutManager(mActivity), mAdapter);
        refreshLayout.getRecyclerView().setHasFixedSize(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        mAdapter.setOnItemClickListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields once super.onCreateView has built the root view. The Unbinder
        // is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references taken in onCreateView, so the fragment does not hold on to
        // the destroyed view.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(View itemView, int position) {
       // position indexes the adapter's current data list. That row's H5 detail URL opens in a web
       // fragment added to the BaseActivity.FCID container.
       String h5Url = mAdapter.getData().get(position).getH5Detail();
       FragmentUtils.addFragment(getFragmentManager(), PolifyDetailWebFragment.newInstence("保单详情",h5Url), BaseActivity.FCID);
    }

    @Override
    public void onRefresh() {
        // Resets paging so that a refresh always starts from page 1. The null check skips the
        // request when no presenter is attached.
        CURRENT = 1;
        if (mPresenter != null) {
            mPresenter.requestSaledPolicy("gate.saleContractDay.app.list",CURRENT,LIMIT);
        }
    }

    @Override
    public void onLoadMore() {
        if (mPresenter != null) {
            // Asks for CURRENT + 1 without advancing CURRENT. The counter moves only when the page
            // arrives in requestSaledPolicySuccess, so a failed load-more asks for the same page
            // again next time.
            mPresenter.requestSaledPolicy("gate.saleContractDay.app.list",CURRENT + 1,LIMIT);
        }
    }

    @Override
    public void requestSaledPolicySuccess(SaledPolicyBean saledPolicyBean) {
        // While refreshing, the returned list replaces the data. Otherwise the result is treated
        // as a load-more: it is appended and CURRENT advances. Example: after page 1 and two
        // load-mores CURRENT is 3, so the next onLoadMore requests page 4.
        if (refreshLayout.isRefreshing()) {
            mAdapter.setData(saledPolicyBean.getList());
            if(EmptyUtils.isEmpty(mAdapter.getData()) && EmptyUtils.isEmpty(saledPolicyBean.getList())){
                // An empty first page hides the list and shows the empty-state layout. The
                // load-more branch switches them back.
                llAddPolicy.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        } else {
            llAddPolicy.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            mAdapter.addData(saledPolicyBean.getList());
            CURRENT = CURRENT + 1;
        }
        // The argument is true only when this page held exactly LIMIT items. With LIMIT 10, a page
        // of 10 passes true, while a page of 7 or a null list passes false.
        refreshLayout.setComplete(saledPolicyBean.getList() != null && saledPolicyBean.getList().size() == LIMIT);

    }

    @Override
    public void requestSaledPolicyFailed(String errMsg) {
        // Puts the pending refresh or load-more into its failure state and shows the error message
        // as a toast.
        refreshLayout.setFailure();
        showToast(errMsg);
    }
}
