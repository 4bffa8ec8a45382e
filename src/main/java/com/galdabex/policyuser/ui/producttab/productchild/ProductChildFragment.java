/*
 * Shows one first-level category's products as a paged, pull-to-refresh list of second-level
 * categories, each holding its products. Refresh and load-more both ask the presenter for page
 * CURRENT of LIMIT items. The success callback replaces or appends the data and advances CURRENT,
 * and the failure callback shows a retry view. Taps routed through ProductAdapter open a category
 * page, a product web page or the login page, or send a collect request whose result flips the
 * product's flag. A posted MyCollectEvent triggers a new refresh.
 */
package com.galdabex.policyuser.ui.producttab.productchild;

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
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.ProductBean;
import com.galdabex.policyuser.event.MyCollectEvent;
import com.galdabex.policyuser.ui.minetab.login.LoginFragment;
import com.galdabex.policyuser.ui.producttab.producttype.ProductTypeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品分类用页面
 */
public class ProductChildFragment extends BaseMvpFragment<ProductChildPresenter> implements ProductChildContract.View,
        OnRefreshLoadMoreListener, ProductAdapter.OnTitleMoreClickListener, RefreshLayout.OnStatusErrorClickListener {
    /**
     * Next page to request, starting at 1. It is reset on refresh and incremented after each
     * successful load.
     */
    private int CURRENT = 1;    //每个分类各自计页，当加载成功时自增
    private static final int LIMIT = 10;   //每一页加载数量
    private String mOneCategryCode;  //一级分类代码
    private ProductAdapter productAdapter;

    /**
     * The category code travels as the "type" argument and is read back in handleBundle.
     */
    public static ProductChildFragment newInstence(String type) {
        ProductChildFragment childFragment = new ProductChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        childFragment.setArguments(bundle);
        return childFragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        // A missing key only shows a toast. getString then returns null, and that null becomes the
        // category code sent with every request.
        if (!bundle.containsKey("type")) {
            showToast("数据有误");
        }

        mOneCategryCode = bundle.getString("type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_child;
    }

    @BindView(R.id.rv_product)
    RefreshLayout rvProduct;

    Unbinder unbinder;

    @Override
    public void initView(View view) {
        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);
        productAdapter = new ProductAdapter(mActivity);
        productAdapter.setOnProductClickListener(this);
        rvProduct.init(true, new LinearLayoutManager(mActivity), productAdapter);
        rvProduct.getRecyclerView().setHasFixedSize(true);
        rvProduct.setOnRefreshLoadMoreListener(this);
        rvProduct.setOnStatusErrorClick(this);
        // Starts the first page load as soon as the views are set up, with the listeners above
        // already attached.
        rvProduct.autoRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // This registration pairs with the unregister in onDestroyView, so events only reach the
        // fragment while its views exist. EventBus throws if the same subscriber is registered
        // twice.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // CURRENT is reset before the request, so a successful result replaces the list and then
        // moves CURRENT to 2.
        CURRENT = 1;
        if (mPresenter != null) {
            mPresenter.requestProductData("gate.product.app.list", CURRENT, LIMIT, mOneCategryCode);
        }
    }

    @Override
    public void onLoadMore() {
        if (mPresenter != null) {
            //CURRENT 在每次加载成功后已自增，即为下一页
            mPresenter.requestProductData("gate.product.app.list", CURRENT, LIMIT, mOneCategryCode);
        }
    }

    //更多点击事件
    @Override
    public void onClikMore(int position) {
        // The row's name and second-level code, plus this fragment's first-level code, open
        // ProductTypeFragment in the FCID container through the parent fragment's manager.
        String name = productAdapter.getData().get(position).twoCategoryName;
        String oneCode = mOneCategryCode;
        String twoCode = productAdapter.getData().get(position).twoCategoryCode;
        FragmentUtils.addFragment(getParentFragment().getFragmentManager(), ProductTypeFragment.newInstence(name, oneCode, twoCode), BaseActivity.FCID);
    }

    //子item点击事件
    @Override
    public void onClickChidItem(int position, ProductChildAdapter childAdapter) {
        String title = childAdapter.getData().get(position).getName();
        String desc = childAdapter.getData().get(position).getRemark();
        String h5Url = childAdapter.getData().get(position).getDetailUrl();
        String picUrl = childAdapter.getData().get(position).getPicUrl();

        FragmentUtils.addFragment(getParentFragment().getFragmentManager(), ProductWebFragment.newInstence(title, desc, h5Url, picUrl), BaseActivity.FCID);
    }

    //收藏
    @Override
    public void onClickCollection(int position, ProductChildAdapter childAdapter) {
        // A logged-out user is sent to LoginFragment and no request is made.
        if (UiCoreHelper.getProxy().isLogin()) {
            String curruntStatus = childAdapter.getData().get(position).getIsCollection();
            String productId = childAdapter.getData().get(position).getId();
            // isCollect asks for the opposite of the current state, and curruntType records the
            // current state. "0" sends isCollect 1 with type 0; any other value sends isCollect 0
            // with type 1.
            if (curruntStatus.equals("0")) {
                //添加收藏
                mPresenter.requestCollectProduct("gate.product.collect", productId, 1, 0, position, childAdapter);
            } else {
                //取消收藏
                mPresenter.requestCollectProduct("gate.product.collect", productId, 0, 1, position, childAdapter);
            }
        } else {
            FragmentUtils.addFragment(getParentFragment().getFragmentManager(), new LoginFragment(), BaseActivity.FCID);
        }
    }


    //请求商品数据成功
    @Override
    public void requestProductDataSuccess(ProductBean productBean) {
        // isRefreshing tells a refresh result (replace the data) from a load-more result (append
        // it). An empty or null refreshed list hides the whole list.
        if (rvProduct.isRefreshing()) { //刷新
            productAdapter.setData(productBean.getListVOs());
            //当前并没有该分类时隐藏
            if (EmptyUtils.isEmpty(productAdapter.getData()) && EmptyUtils.isEmpty(productBean.getListVOs())) {
                rvProduct.setVisibility(View.GONE);
            } else {
                rvProduct.setVisibility(View.VISIBLE);
            }
        } else { //添加数据
            productAdapter.addData(productBean.getListVOs());
        }
        // CURRENT only advances on success. After pages 1 and 2 load, it is 3; a failed load
        // leaves it on the page to retry.
        CURRENT++;
        // The argument is true only when exactly LIMIT items came back: 10 items give true, while
        // 7 items or a null list give false.
        rvProduct.setComplete(productBean.getListVOs() != null && productBean.getListVOs().size() == LIMIT);
    }

    //请求商品数据失败
    @Override
    public void requestProductDataFailed(String errMsg) {
        rvProduct.setFailure();
        rvProduct.showStatusErrorView("数据有误");
        showToast(errMsg);
    }

    //收藏状态修改成功
    @Override
    public void requestCollectProductSuccess(NullData nullData, int curruntType, int position, ProductChildAdapter childAdapter) {
        //判断当前收藏状态
        if (curruntType == 0) {
            // curruntType is the state before the request, so type 0 becomes "1" and type 1
            // becomes "0". notifyDataSetChanged then rebinds the icons.
            childAdapter.getData().get(position).setIsCollection("1");
        } else {
            childAdapter.getData().get(position).setIsCollection("0");
        }
        childAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestCollectProductFailed(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void onStatusErrorViewReplyClick() {
        // If CURRENT is still 1, no page has loaded since the last refresh, so the retry is a full
        // refresh. Otherwise it repeats the failed page, because CURRENT was not advanced.
        if (CURRENT == 1) {
            rvProduct.autoRefresh();
        } else {
            onLoadMore();
        }
    }

    //收到收藏事件后刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myCollection(MyCollectEvent myCollectEvent) {
        // ThreadMode.MAIN delivers this on the main thread, so it can touch the refresh layout
        // directly.
        rvProduct.autoRefresh();
    }

}
