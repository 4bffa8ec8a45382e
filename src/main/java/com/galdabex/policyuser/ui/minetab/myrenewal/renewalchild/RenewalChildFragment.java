/*
 * Shows one paged renewal list, filtered by the status and date key given to newInstence, with
 * pull-to-refresh and load-more. Refresh and load-more both call the presenter with the same
 * method name, page size, key and status, and the presenter answers through
 * requestRenewalListSuccess or requestRenewalListFailed. Whether the refresh layout is refreshing
 * when the answer comes decides whether the page replaces the list or is appended to it. An empty
 * first page swaps the list for the llAddPolicy panel, whose tv_refresh button brings the list
 * back and refreshes again.
 */
package com.galdabex.policyuser.ui.minetab.myrenewal.renewalchild;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.refresh.OnRefreshLoadMoreListener;
import com.whr.lib.baseui.refresh.RefreshLayout;
import com.whr.lib.baseui.utils.EmptyUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.MyRenewalBean;
import com.galdabex.policyuser.event.ChildChange;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RenewalChildFragment extends BaseMvpFragment<RenewalChildPresenter> implements RenewalChildContract.View, OnRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    Unbinder unbinder;

    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.ll_add_policy)
    LinearLayout llAddPolicy;

    /**
     * Page size sent with every request, and the count each answer is compared to before
     * setComplete.
     */
    private static final int LIMIT = 10;
    /**
     * Number of the last page loaded. Refresh resets it to 1, and only a load-more success
     * advances it. Each instance keeps its own.
     */
    private int CURRENT = 1;
    private RenewalChildAdapter adapter;

    private int mStatus;
    private String mKey;

    /**
     * status is sent as the request status, and key is sent as showDate.
     */
    public static RenewalChildFragment newInstence(int status,String key) {
        RenewalChildFragment renewalChildFragment = new RenewalChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putString("key", key);
        renewalChildFragment.setArguments(bundle);
        return renewalChildFragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        // Both values come from the arguments set by newInstence. A missing key leaves mKey null.
        mStatus = bundle.getInt("status");
        mKey = bundle.getString("key");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_income_child;
    }

    @Override
    public void initView(View view) {
        mHeaderView.setVisibility(View.GONE);
        mViewHeaderLine.setVisibility(View.GONE);
        setSwipeBackEnable(false);

        adapter = new RenewalChildAdapter();

        refreshLayout.init(true, new LinearLayoutManager(mActivity), adapter);
        refreshLayout.getRecyclerView().setHasFixedSize(true);
        // The listener is set before autoRefresh, so the refresh it starts can reach onRefresh.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        // Registered here and unregistered in onDestroyView, so each view lifetime has one
        // matching registration.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pagerChange(ChildChange childChange){
    }

    @Override
    public void onRefresh() {
        CURRENT = 1;
        if(mPresenter!=null){
            mPresenter.requestRenewalList("gate.saleContractDay.app.renewal",CURRENT,LIMIT,mKey,String.valueOf(mStatus));
        }
    }

    @Override
    public void onLoadMore() {
        if(mPresenter!=null){
            // CURRENT is not advanced here and moves only when the page arrives. After page 1 a
            // load-more asks for 2, and if that fails the next attempt asks for 2 again.
            mPresenter.requestRenewalList("gate.saleContractDay.app.renewal",CURRENT+1,LIMIT,mKey,String.valueOf(mStatus));
        }
    }

    @Override
    public void requestRenewalListSuccess(MyRenewalBean data) {
        // The refresh layout's state tells a refresh answer from a load-more answer: while
        // refreshing, the page replaces the list, otherwise it is appended.
        if(refreshLayout.isRefreshing()){
            adapter.setData(data.list.listVOs);
            // Both checks must be empty for the panel to show, which only happens on a first page
            // with no entries.
            if (EmptyUtils.isEmpty(adapter.getData()) && EmptyUtils.isEmpty(data.list.listVOs)) {
                llAddPolicy.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        }else {
            // A load-more answer hides the empty panel and shows the list again before appending.
            llAddPolicy.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            adapter.addData(data.list.listVOs);
            CURRENT++;
        }
        // The flag is true only for a full page: 10 entries give true, while 7 entries or a null
        // list give false.
        refreshLayout.setComplete(data.list.listVOs!=null&&data.list.listVOs.size()==LIMIT);
    }

    @Override
    public void requestRenewalListFailed(String errmsg) {
        // A failure shows a toast and ends the refresh or load-more. The list and CURRENT stay as
        // they were.
        showToast(errmsg);
        refreshLayout.setFailure();
    }

    @OnClick(R.id.tv_refresh)
    public void onViewClicked() {
        // Undoes the empty-state swap before refreshing, so the refresh layout is visible while it
        // loads.
        llAddPolicy.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.autoRefresh();
    }
}
