/*
 * Drives the home tab: initView sets up a five-column menu grid and a product list inside a
 * pull-to-refresh scroll view, then issues three presenter requests (banner and config, collection
 * statistics, hot products page 1 of 10). Each success callback fills one section; the banner
 * response also sets the service phone, the evaluation button state and the menu categories, and
 * is cached for banner clicks. Taps on banners, products, search, evaluation and the service icon
 * push fragments into BaseActivity.FCID or open the dialer, gated by the login state from
 * UiCoreHelper. The fragment is registered with EventBus between onCreateView and onDestroyView,
 * and login, logout, collection and evaluation events rerun the same three requests.
 */
package com.galdabex.policyuser.ui.indextab;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.helper.UiCoreHelper;
import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.whr.lib.baseui.utils.LogUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.IndexBannerBean;
import com.galdabex.policyuser.bean.IndexCollectBean;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.ProductListBean;
import com.galdabex.policyuser.event.EvalutionSuccess;
import com.galdabex.policyuser.event.LoginOutSuccess;
import com.galdabex.policyuser.event.LoginSuccess;
import com.galdabex.policyuser.event.MenuEvent;
import com.galdabex.policyuser.event.MyCollectEvent;
import com.galdabex.policyuser.impl.BannerImageLoaderImpl;
import com.galdabex.policyuser.ui.indextab.indexsearch.IndexSearchFragment;
import com.galdabex.policyuser.ui.indextab.insureevalutlist.EvalutionListFragment;
import com.galdabex.policyuser.ui.indextab.onselifevaluat.EvaluationFragment;
import com.galdabex.policyuser.ui.minetab.login.LoginFragment;
import com.galdabex.policyuser.ui.policytab.PolifyDetailWebFragment;
import com.galdabex.policyuser.ui.producttab.productchild.ProductWebFragment;
import com.galdabex.policyuser.widget.ServerPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class IndexFragment extends BaseMvpFragment<IndexPresenter> implements IndexContact.View, OnBannerListener, BaseRvAdapter.OnItemClickListener, IndexPolicyAdapter.IndexPolicyClikListener {
    /**
     * Created in onCreateView and released in onDestroyView; the bound views below are valid only
     * between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.ptrsv)
    PullToRefreshScrollView mPullToResv;
    @BindView(R.id.bn_cybercafe)
    Banner banner;
    @BindView(R.id.recyclerView)
    RecyclerView mRvMenu;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.iv_evalution)
    ImageView ivEvalution;
    @BindView(R.id.iv_server)
    ImageView ivServer;
    @BindView(R.id.tv_search_expanded)
    TextView tvSearchExpanded;
    @BindView(R.id.tv_policy_total)
    TextView tvPolicyTotal;
    @BindView(R.id.tv_customer_total)
    TextView tvCustomerTotal;

    /**
     * bannerUrl
     */
    List<String> imageList = new ArrayList<>();
    /**
     * Banner captions collected alongside imageList in requestBannerSuccess; only imageList is
     * handed to the banner widget.
     */
    List<String> titleList = new ArrayList<>();
    /**
     * menuMemu适配器
     */
    private IndexMenuAdapter menuAdapter;

    /**
     * policy适配器
     */
    private IndexPolicyAdapter policyAdapter;

    /**
     * 客服电话弹窗
     */
    private ServerPopupWindow serverPopupWindow;

    /**
     * 客服电话
     */
    private String mServerPhone;

    /**
     * 缓存保存banner信息
     */
    private IndexBannerBean mIndexBannerBean;

    /**
     * 评估按钮的状态
     */
    private int mEvalutStatus;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }

    /**
     * Hides the base fragment's fake status bar, header and header line and turns off swipe-back
     * before building the lists and starting the first load.
     */
    @Override
    public void initView(View view) {
        setSwipeBackEnable(false);
        mFakeStatusBar.setVisibility(View.GONE);
        mHeaderView.setVisibility(View.GONE);
        mViewHeaderLine.setVisibility(View.GONE);

        // Replaced by the server response in requestBannerSuccess.
        mIndexBannerBean = new IndexBannerBean();

        /**
         * 初始化menu
         */
        menuAdapter = new IndexMenuAdapter(mActivity);
        menuAdapter.setOnItemClickListener(this);
        // Nested scrolling is off so the grid moves with the outer pull-to-refresh ScrollView
        // instead of scrolling on its own.
        mRvMenu.setLayoutManager(new GridLayoutManager(mActivity, 5));
        mRvMenu.setNestedScrollingEnabled(false);
        mRvMenu.setAdapter(menuAdapter);

        /**
         * 初始化policy
         */
        policyAdapter = new IndexPolicyAdapter(mActivity);
        policyAdapter.setClikListener(this);
        rvProduct.setLayoutManager(new LinearLayoutManager(mActivity));
        // Same reason as the menu grid: the product list scrolls only as part of the outer
        // ScrollView.
        rvProduct.setNestedScrollingEnabled(false);
        rvProduct.setAdapter(policyAdapter);

        /**
         * 初始化下拉刷新
         */
        initPullToRefreshView();

        /**
         * 请求首页Banner静态信息接口
         */
        mPresenter.requestIndexBanner("gate.user.homme");

        /**
         * 请求收藏保单和服务人数统计信息
         */
        mPresenter.requestIndexCollectInsur("gate.user.collectMyInsurances");

        /**
         * 请求推荐保险列表
         */
        mPresenter.requestIndexHotList("gate.product.home", 1, 10, 1);
    }

    /**
     * Runs after every banner response, so a new image loader and listener are set each time and
     * start() reruns with the current imageList.
     */
    private void initBanner() {
        banner.setIndicatorGravity(6);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoaderImpl());
        banner.setBannerStyle(1);
        banner.setOnBannerListener(this);
        //设置图片集合
        banner.setImages(imageList);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Caches the response for OnBannerClick, then reads the service phone and evaluation flag,
     * rebuilds the banner images and hands the product categories to the menu grid.
     */
    @Override
    public void requestBannerSuccess(IndexBannerBean indexBannerBean) {
        mIndexBannerBean = indexBannerBean;
        LogUtils.e(mIndexBannerBean.toString());
        /**
         * 更改服务电话
         */
        mServerPhone = indexBannerBean.getCall();
        // The popup captures the phone number when it is built, so clearing it makes
        // showServerDialog rebuild it with the new number on the next tap.
        serverPopupWindow = null;

        /**
         * 更改评估按钮
         */
        mEvalutStatus = indexBannerBean.getEvaluation();
        // Only 1 and 2 change the icon; for any other value the previous image stays, while
        // mEvalutStatus still records it and the click handler treats it as already evaluated.
        if (indexBannerBean.getEvaluation() == 1) {
            //未评估
            ivEvalution.setImageResource(R.drawable.ic_evalu);
        } else if (indexBannerBean.getEvaluation() == 2) {
            //已评估，重新评估
            ivEvalution.setImageResource(R.drawable.ic_evalu_finish);
        }

        /**
         * 展示Banner
         */
        imageList.clear();
        // Entry i of the response yields image i and caption i, so banner position i maps back to
        // getBanners().get(i) in OnBannerClick.
        for (int i = 0; i < indexBannerBean.getBanners().size(); i++) {
            imageList.add(indexBannerBean.getBanners().get(i).getImageUrl());
            titleList.add(indexBannerBean.getBanners().get(i).getContent());
        }
        initBanner();

        /**
         * 展示MenuMenu
         */
        menuAdapter.setData(indexBannerBean.getProdCatgs());
    }


    @Override
    public void requestBannerFailed(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void requestCollectInsurSuccess(IndexCollectBean indexCollectBean) {
        // The counts are shown as plain text, e.g. a total of 12 becomes "12".
        tvPolicyTotal.setText(String.valueOf(indexCollectBean.getInsurTotal()));
        tvCustomerTotal.setText(String.valueOf(indexCollectBean.getInsurPersonTotal()));
    }

    /**
     * A statistics failure is only logged and the previous counts stay on screen, whereas banner
     * and hot-list failures show a toast.
     */
    @Override
    public void requestCollectInsurFailed(String errMsg) {
        LogUtils.e("首页用户统计出错:" + errMsg);
    }

    @Override
    public void requestIndexHotListSuccess(ProductListBean listBean) {
        LogUtils.e(listBean.toString());
        /**
         * 清空所有数据
         */
        policyAdapter.clear();
        // Clearing first means the list shows only this response after each refresh.
        policyAdapter.setData(listBean.getList());
    }

    @Override
    public void requestIndexHotListFailed(String errMsg) {
        showToast(errMsg);
    }

    /**
     * Expects the curruntType and position that onCollectionClick sent: 0 means a collect request,
     * so the row becomes "1"; anything else means un-collect, so it becomes "0". Only that row is
     * redrawn. Example: tapping uncollected row 3 sends isCollection 1 and curruntType 0, and
     * success marks row 3 as "1".
     */
    @Override
    public void requestCollectProductSuccess(NullData nullData, int curruntType, int position) {
        if (curruntType == 0) {//收藏
            policyAdapter.getData().get(position).setIsCollection("1");
        } else {//取消收藏
            policyAdapter.getData().get(position).setIsCollection("0");
        }
        policyAdapter.notifyItemChanged(position);
    }

    @Override
    public void requestCollectProductFailed(String errMsg) {
        showToast(errMsg);
    }

    /**
     * The click report's outcome is only logged; navigation already happened in OnBannerClick.
     */
    @Override
    public void requestBannerClickSuccess(NullData nullData) {
        LogUtils.e("banner点击成功..");
    }

    @Override
    public void requestBannerClickFailed(String errMsg) {
        LogUtils.e(errMsg);
    }

    /**
     * Views are bound and EventBus registration starts once the base class has built the root
     * view, so the subscriber methods run only while the view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbinding stops events from reaching views that are about to be
        // released.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Reads the clicked entry from the cached banner response. isAccess false means nothing
     * happens; isLogin true additionally requires a logged-in user, and a logged-out user is sent
     * to LoginFragment with no click report. Example: isLogin true, isAccess true and logged in
     * opens the web page and then reports the click with page type 1.
     */
    @Override
    public void OnBannerClick(int position) {
        String unique = mIndexBannerBean.banners.get(position).getUnique();
        String url = mIndexBannerBean.banners.get(position).getUrl();
        String content = mIndexBannerBean.banners.get(position).getContent();
        boolean isLogin = mIndexBannerBean.banners.get(position).isLogin;
        boolean isNative = mIndexBannerBean.banners.get(position).isNative;
        boolean isAccess = mIndexBannerBean.banners.get(position).isAccess;
        if (isLogin) {//是否需要登录才可以点击
            if (isAccess) {//是否可以点击
                if (UiCoreHelper.getProxy().isLogin()) {//已经登录
                    FragmentUtils.addFragment(getFragmentManager(), PolifyDetailWebFragment.newInstence(content, url), BaseActivity.FCID);
                    mPresenter.requestBannerClick("gate.user.homeClick", 1, unique);//pageName:1是-首页
                } else {//没有登录
                    //跳转到登录
                    FragmentUtils.addFragment(getFragmentManager(), new LoginFragment(), BaseActivity.FCID);
                }
            }
        } else {//不需要登录
            if (isAccess) {//是否可以点击
                mPresenter.requestBannerClick("gate.user.homeClick", 1, unique);//pageName:1是首页
                FragmentUtils.addFragment(getFragmentManager(), PolifyDetailWebFragment.newInstence(content, url), BaseActivity.FCID);
            }
        }
    }

    /**
     * A single handler for three views, dispatched by view id.
     */
    @OnClick({R.id.tv_search_expanded, R.id.iv_evalution, R.id.iv_server})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_expanded://搜索
                //跳转到首页的搜索
                FragmentUtils.addFragment(getFragmentManager(), new IndexSearchFragment(), BaseActivity.FCID);
                break;
            case R.id.iv_evalution://出险评估
                // Any status other than 1, including 0 before the first banner response, opens the
                // evaluation list instead of a new evaluation.
                if (mEvalutStatus == 1) {//没有评估
                    FragmentUtils.addFragment(getFragmentManager(), EvaluationFragment.newInstence(1, "0", 0), BaseActivity.FCID);
                } else {//已经评估
                    FragmentUtils.addFragment(getFragmentManager(), new EvalutionListFragment(), BaseActivity.FCID);
                }
                break;
            case R.id.iv_server://联系客服
                // mServerPhone comes from the latest banner response and is still null before one
                // arrives.
                showServerDialog(mServerPhone);
                break;
        }
    }

    /**
     * 展示客服电话dialog
     */
    private void showServerDialog(final String serverPhone) {
        // The popup is built once per service number and then reused; a new banner response drops it.
        if (serverPopupWindow == null) {
            serverPopupWindow = new ServerPopupWindow(mActivity, serverPhone)
                    .setDialogClickListener(new ServerPopupWindow.onDialogClickListener() {

                        @Override
                        public void onPositiveClick() {
                            serverPopupWindow.dismiss();
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + serverPhone);
                            intent.setData(data);
                            startActivity(intent);
                        }

                        @Override
                        public void onDisMissClick() {
                            serverPopupWindow.dismiss();
                        }
                    });
        }
        // Anchored to the pull-to-refresh root view found by id.
        serverPopupWindow.show(findView(R.id.ptrsv));
    }

    /**
     * Opens the product's web detail page from the adapter row at position, passing its name,
     * remark, detail URL and picture URL.
     */
    @Override
    public void onPolicyItemClick(int position) {
        String title = policyAdapter.getData().get(position).getName();
        String h5Url = policyAdapter.getData().get(position).getDetailUrl();
        String picUrl = policyAdapter.getData().get(position).getPicUrl();
        String desc = policyAdapter.getData().get(position).getRemark();
        FragmentUtils.addFragment(getFragmentManager(), ProductWebFragment.newInstence(title, desc, h5Url, picUrl), BaseActivity.FCID);
    }

    /**
     * Logged-out taps go to LoginFragment and send nothing. A row flagged "1" sends isCollection 0
     * with curruntType 1 to un-collect; any other flag sends 1 with curruntType 0 to collect, and
     * position comes back in requestCollectProductSuccess.
     */
    @Override
    public void onCollectionClick(int position) {
        if (UiCoreHelper.getProxy().isLogin()) {
            String curruntStatus = policyAdapter.getData().get(position).getIsCollection();
            String productId = policyAdapter.getData().get(position).getId();
            if (curruntStatus.equals("1")) {//已经收藏-现在需要取消收藏
                mPresenter.requestCollectProduct("gate.product.collect", productId, 0, 1, position);
            } else {//没有收藏-现在需要收藏
                mPresenter.requestCollectProduct("gate.product.collect", productId, 1, 0, position);
            }
        } else {
            FragmentUtils.addFragment(getFragmentManager(), new LoginFragment(), BaseActivity.FCID);
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The menu tap is not handled here: the item's key is posted as a MenuEvent for whichever
        // subscriber handles menu navigation.
        String key = menuAdapter.getData().get(position).getKey();
        EventBus.getDefault().post(new MenuEvent(key));
    }

    /**
     * 初始化下拉刷新
     */
    private void initPullToRefreshView() {
        /**
         * 下拉刷新中添加头部控件
         */
        ILoadingLayout headLables = mPullToResv.getLoadingLayoutProxy(true, false);
        // Texts of the pull header in its three states: pulling, refreshing and ready to release.
        headLables.setPullLabel("下拉刷新");
        headLables.setRefreshingLabel("正在刷新");
        headLables.setReleaseLabel("松开刷新");
        // Only pulling from the top triggers a refresh; there is no load-more at the bottom.
        mPullToResv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToResv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Reloads all three home sections, the hot list with page 1 of 10 items as in
                // initView.
                mPresenter.requestIndexBanner("gate.user.homme");
                mPresenter.requestIndexCollectInsur("gate.user.collectMyInsurances");
                mPresenter.requestIndexHotList("gate.product.home", 1, 10, 1);
                // The header is closed as soon as the three requests are issued; their responses
                // update the views later through the callbacks.
                mPullToResv.onRefreshComplete();
            }
        });
    }

    /**
     * 登录成功刷新首页
     *
     * @param loginSuccess
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccess loginSuccess) {
        // Like the other three subscribers below, it runs on the main thread because of
        // ThreadMode.MAIN, ignores its event object and reloads the page through onRefresh.
        onRefresh();
    }

    /**
     * 退出登录成功刷新首页
     *
     * @param loginOutSuccess
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOutSuccess(LoginOutSuccess loginOutSuccess) {
        onRefresh();
    }

    /**
     * 我的收藏事件刷新首页
     *
     * @param myCollectEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myCollection(MyCollectEvent myCollectEvent) {
        onRefresh();
    }

    /**
     * 评估出险成功后重新展示按钮状态
     *
     * @param evalutionSuccess
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evalutSuccess(EvalutionSuccess evalutionSuccess) {
        onRefresh();
    }

    /**
     * Same three requests and arguments as initView and the pull-to-refresh listener, but it does
     * not touch the refresh header.
     */
    private void onRefresh() {
        mPresenter.requestIndexBanner("gate.user.homme");
        mPresenter.requestIndexCollectInsur("gate.user.collectMyInsurances");
        mPresenter.requestIndexHotList("gate.product.home", 1, 10, 1);
    }

}
