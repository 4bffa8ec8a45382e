/*
 * Screen that lists the user's collected products in a paged, pull-to-refresh list and lets them
 * open a product or toggle its collected state. initView builds the adapter, registers this
 * fragment for refresh, load-more and row clicks, then starts a refresh, which calls onRefresh,
 * asks the presenter for page 1 and ends in requestMyCollectionSuccess. The static CURRENT page
 * number is shared by these calls: a refresh resets it to 1, a load-more asks for the next page,
 * and only a successful load-more advances it. Toggling a product goes through the presenter, and
 * on success the row is redrawn and a MyCollectEvent is posted on the default EventBus.
 */
package com.galdabex.policyuser.ui.minetab.mycollection;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.helper.UiCoreHelper;
import com.whr.lib.baseui.impl.NeedLogin;
import com.whr.lib.baseui.refresh.OnRefreshLoadMoreListener;
import com.whr.lib.baseui.refresh.RefreshLayout;
import com.whr.lib.baseui.utils.EmptyUtils;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.ProductListBean;
import com.galdabex.policyuser.event.MyCollectEvent;
import com.galdabex.policyuser.ui.minetab.login.LoginFragment;
import com.galdabex.policyuser.ui.producttab.productchild.ProductWebFragment;

import org.greenrobot.eventbus.EventBus;

@NeedLogin(true)
public class MyCollectionFragment extends BaseMvpFragment<MyCollectionPresenter> implements MyCollectionContract.View,
        OnRefreshLoadMoreListener, MyCollectionAdapter.OnProductClickListener {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.iv_status_view_image)
    ImageView ivStatusViewImage;
    @BindView(R.id.rl_emptyview)
    RelativeLayout rlEmptyview;
    /**
     * Holds the ButterKnife binding made in onCreateView; the bound view fields are only valid
     * until onDestroyView releases it.
     */
    Unbinder unbinder;

    private MyCollectionAdapter mAdapter;

    private static final int LIMIT = 10;
    /**
     * Static, so the page number is shared by every instance of this fragment and outlives any
     * single instance.
     */
    private static int CURRENT = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_collection;
    }

    @Override
    public void initView(View view) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("我的收藏");

        mAdapter = new MyCollectionAdapter(mActivity);
        mAdapter.setClickListener(this);

        refreshLayout.init(true, new LinearLayoutManager(mActivity), mAdapter);
        refreshLayout.getRecyclerView().setHasFixedSize(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.autoRefresh();

    }

    @Override
    public void onRefresh() {
        CURRENT = 1;
        if (mPresenter != null) mPresenter.requestMyCollectionList("gate.product.collect.list", CURRENT, LIMIT);

    }

    @Override
    public void onLoadMore() {
        // CURRENT is not changed here; it only advances when the page arrives, so a failed
        // load-more asks for the same page again.
        if (mPresenter != null) mPresenter.requestMyCollectionList("gate.product.collect.list", CURRENT + 1, LIMIT);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to run on the view that super.onCreateView returns, before initView uses the
        // bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void requestMyCollectionSuccess(ProductListBean listBean) {
        // A refreshing layout means the result answers onRefresh and replaces the list; otherwise
        // it is a load-more page that is appended.
        if (refreshLayout.isRefreshing()) {
            mAdapter.setData(listBean.getList());
            // The empty view replaces the list only when both the new page and the adapter's data
            // are empty.
            if (EmptyUtils.isEmpty(mAdapter.getData()) && EmptyUtils.isEmpty(listBean.getList())) {
                refreshLayout.setVisibility(View.GONE);
                rlEmptyview.setVisibility(View.VISIBLE);
            }
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            rlEmptyview.setVisibility(View.GONE);
            mAdapter.addData(listBean.getList());
            // For example, after page 1 has loaded, a successful load-more of page 2 sets CURRENT
            // to 2, so the next load-more asks for page 3.
            CURRENT = CURRENT + 1;
        }
        // Passes whether a full page arrived: 10 items gives true, 7 items or a null list gives
        // false.
        refreshLayout.setComplete(listBean.getList() != null && listBean.getList().size() == LIMIT);
    }

    @Override
    public void requestMyCollectionFailed(String errMsg) {
        refreshLayout.setFailure();
        refreshLayout.showStatusErrorView("数据有误");
        showToast(errMsg);
    }

    @Override
    public void requestCollectProductSuccess(NullData nullData, int curruntType, int position) {
        // Type 0 is sent when the product was not collected, so success marks it "1"; type 1 was
        // sent to uncollect it, so success marks it "0".
        if (curruntType == 0) {
            mAdapter.getData().get(position).setIsCollection("1");
        } else {
            mAdapter.getData().get(position).setIsCollection("0");
        }
        mAdapter.notifyItemChanged(position);
        EventBus.getDefault().post(new MyCollectEvent());

    }

    @Override
    public void requestCollectProductFailed(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void onChildItemClick(int position) {
        // Collects the row's name, remark, detail link and picture link, then opens the product
        // web page in the activity's fragment container.
        String title = mAdapter.getData().get(position).getName();
        String desc = mAdapter.getData().get(position).getRemark();
        String h5Url = mAdapter.getData().get(position).getDetailUrl();
        String picUrl = mAdapter.getData().get(position).getPicUrl();

        FragmentUtils.addFragment(getFragmentManager(), ProductWebFragment.newInstence(title, desc, h5Url, picUrl), BaseActivity.FCID);
    }

    @Override
    public void onChildCollectionClick(int position) {
        if (UiCoreHelper.getProxy().isLogin()) {
            String curruntStatus = mAdapter.getData().get(position).getIsCollection();
            String productId = mAdapter.getData().get(position).getId();
            // A flag of "0" sends isCollect 1 with type 0; any other flag sends isCollect 0 with
            // type 1, and requestCollectProductSuccess reads that type back.
            if (curruntStatus.equals("0")) {
                //未收藏--去收藏
                mPresenter.requestCollectProduct("gate.product.collect", productId, 1, 0, position);
            } else {
                //已收藏--去取消收藏
                mPresenter.requestCollectProduct("gate.product.collect", productId, 0, 1, position);
            }
        } else {
            //未登录显示登录
            FragmentUtils.addFragment(getFragmentManager(), new LoginFragment(), BaseActivity.FCID);
        }
    }

    @OnClick(R.id.rl_emptyview)
    public void onViewClicked() {
        refreshLayout.setVisibility(View.VISIBLE);
        rlEmptyview.setVisibility(View.GONE);
        refreshLayout.autoRefresh();
    }
}
