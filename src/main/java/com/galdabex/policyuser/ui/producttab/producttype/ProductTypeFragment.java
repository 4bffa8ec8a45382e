/*
 * Lists the products of one category pair in a pull-to-refresh list, paging ten at a time through
 * the presenter. The user can open a product or toggle its collected state. A refresh resets to
 * page 1 and replaces the rows, while load-more asks for the page after CURRENT, appends it and
 * advances CURRENT only on success. Opening a product pushes ProductWebFragment; collecting
 * requires login, and without it the login screen is pushed instead.
 */
package com.galdabex.policyuser.ui.producttab.producttype;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.helper.UiCoreHelper;
import com.whr.lib.baseui.refresh.OnRefreshLoadMoreListener;
import com.whr.lib.baseui.refresh.RefreshLayout;
import com.whr.lib.baseui.utils.EmptyUtils;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.whr.lib.baseui.utils.LogUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.ProductListBean;
import com.galdabex.policyuser.ui.minetab.login.LoginFragment;
import com.galdabex.policyuser.ui.minetab.mycollection.MyCollectionAdapter;
import com.galdabex.policyuser.ui.producttab.productchild.ProductWebFragment;

public class ProductTypeFragment extends BaseMvpFragment<ProductTypePresenter> implements ProductTypeContract.View, OnRefreshLoadMoreListener, RefreshLayout.OnStatusErrorClickListener, MyCollectionAdapter.OnProductClickListener {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private MyCollectionAdapter mAdapter;
    Unbinder unbinder;

    /**
     * Page size sent with every search and compared against each response's size.
     */
    private static final int LIMIT = 10;
    /**
     * Last page loaded successfully.
     */
    private int CURRENT = 1;
    private String mName;
    private String mOneCategoryCode;
    private String mTwoCategoryCode;

    public static ProductTypeFragment newInstence(String name, String oneCategoryCode, String twoCategoryCode) {
        ProductTypeFragment typeFragment = new ProductTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("oneCategoryCode", oneCategoryCode);
        bundle.putString("twoCategoryCode", twoCategoryCode);
        typeFragment.setArguments(bundle);
        return typeFragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        // All three keys must be present; otherwise only a toast is shown and the fields stay
        // null.
        if (bundle.containsKey("name") && bundle.containsKey("oneCategoryCode") && bundle.containsKey("twoCategoryCode")) {
            mName = bundle.getString("name");
            mOneCategoryCode = bundle.getString("oneCategoryCode");
            mTwoCategoryCode = bundle.getString("twoCategoryCode");
            LogUtils.e(mOneCategoryCode + " === " + mTwoCategoryCode);
        } else {
            showToast("数据有误!");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_collection;
    }

    @Override
    public void initView(View view) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText(mName);
        mAdapter = new MyCollectionAdapter(mActivity);
        mAdapter.setClickListener(this);
        refreshLayout.init(true, new LinearLayoutManager(mActivity), mAdapter);
        refreshLayout.getRecyclerView().setHasFixedSize(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnStatusErrorClick(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void requestSearchProductSuccess(ProductListBean listBean) {
        // The refreshing state tells a page-1 reload, whose rows replace the list, from a
        // load-more page, which is appended and advances CURRENT.
        if (refreshLayout.isRefreshing()) {
            mAdapter.setData(listBean.getList());
            // The empty-state message appears only when the replaced list ends up with no rows.
            if (EmptyUtils.isEmpty(mAdapter.getData()) && EmptyUtils.isEmpty(listBean.getList())) {
                refreshLayout.showStatusErrorView("暂无数据");
            }
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            mAdapter.addData(listBean.getList());
            CURRENT++;
        }
        // True only for a full page: 10 items give true, while 7 items or a null list give false.
        refreshLayout.setComplete(listBean.getList() != null && listBean.getList().size() == LIMIT);
    }

    @Override
    public void requestSearchProductFailed(String errMsg) {
        // A failed refresh and a failed load-more both end here, so the error view covers either
        // case.
        refreshLayout.setFailure();
        refreshLayout.showStatusErrorView("数据有误");
        showToast(errMsg);
    }

    @Override
    public void requestCollectProductSuccess(NullData nullData, int curruntType, int position) {
        // curruntType 0 comes from a tap on an uncollected row, so success marks it collected
        // ("1"); type 1 came from a collected row and clears it to "0".
        if (curruntType == 0) {
            mAdapter.getData().get(position).setIsCollection("1");
        } else {
            mAdapter.getData().get(position).setIsCollection("0");
        }
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void requestCollectProductFailed(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Resets paging so the retry and load-more logic count from the first page again.
        CURRENT = 1;
        mPresenter.requestSearchProduct("gate.product.home", CURRENT, LIMIT, mOneCategoryCode, mTwoCategoryCode);
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the last one loaded; CURRENT itself advances only in
        // requestSearchProductSuccess, so a failed load-more leaves it unchanged for a retry.
        mPresenter.requestSearchProduct("gate.product.home", CURRENT + 1, LIMIT, mOneCategoryCode, mTwoCategoryCode);
    }

    @Override
    public void onStatusErrorViewReplyClick() {
        // With only page 1 loaded, a retry reloads from scratch; otherwise it asks again for page
        // CURRENT + 1. For example, after pages 1 and 2 have loaded, CURRENT is 2 and a retry
        // requests page 3.
        if (CURRENT == 1)
            refreshLayout.autoRefresh();
        else
            onLoadMore();
    }

    @Override
    public void onChildItemClick(int position) {
        String title = mAdapter.getData().get(position).getName();
        String desc = mAdapter.getData().get(position).getRemark();
        String h5Url = mAdapter.getData().get(position).getDetailUrl();
        String picUrl = mAdapter.getData().get(position).getPicUrl();
        // The row's name, remark, detail URL and picture become the title, description, URL and
        // share thumbnail of the detail screen.
        FragmentUtils.addFragment(getFragmentManager(), ProductWebFragment.newInstence(title, desc, h5Url, picUrl), BaseActivity.FCID);
    }

    @Override
    public void onChildCollectionClick(int position) {
        if (UiCoreHelper.getProxy().isLogin()) {
            String curruntStatus = mAdapter.getData().get(position).getIsCollection();
            String productId = mAdapter.getData().get(position).getId();
            // A status of "0" sends isCollect 1 with type 0; any other value sends isCollect 0
            // with type 1. The position is passed along so the success callback updates that row.
            if (curruntStatus.equals("0")) {
                // 未收藏，执行收藏操作
                mPresenter.requestCollectProduct("gate.product.collect", productId, 1, 0, position);
            } else {
                mPresenter.requestCollectProduct("gate.product.collect", productId, 0, 1, position);
            }
        } else {
            FragmentUtils.addFragment(getFragmentManager(), new LoginFragment(), BaseActivity.FCID);
        }
    }
}
