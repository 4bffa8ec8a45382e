/*
 * Shows a paged list of articles in a pull-to-refresh list and opens a detail page when an article
 * is tapped. initView wires the adapter and starts a refresh. onRefresh and onLoadMore ask
 * ArticlePresenter for a page, and the presenter answers through requestArticleSuccess or
 * requestArticleFailed. Those callbacks use refreshLayout.isRefreshing() to decide whether the
 * reply replaces the list or extends it. The page counter CURRENT only advances when a load-more
 * reply arrives, so a failed load-more asks for the same page again. A BackPress event on the
 * default EventBus starts a new refresh while the view exists.
 */
package com.galdabex.policyuser.ui.minetab.study.article;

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
import butterknife.Unbinder;

import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.OnRefreshLoadMoreListener;
import com.whr.lib.baseui.refresh.RefreshLayout;
import com.whr.lib.baseui.utils.EmptyUtils;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.whr.lib.baseui.utils.LogUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.ArticleListBean;
import com.galdabex.policyuser.event.BackPress;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleFragment extends BaseMvpFragment<ArticlePresenter> implements ArticleContract.View, OnRefreshLoadMoreListener, BaseRvAdapter.OnItemClickListener {
    /**
     * Page size sent with every request; a reply holding exactly this many items counts as a full
     * page.
     */
    private static final int LIMIT = 10;
    /**
     * Each instance keeps its own page counter; onRefresh resets it to 1.
     */
    private int CURRENT = 1;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.iv_status_view_image)
    ImageView ivStatusViewImage;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rl_emptyview)
    RelativeLayout rlEmptyview;
    Unbinder unbinder;

    private ArticleAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sale_product;
    }

    @Override
    public void initView(View view) {
        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);
        mViewHeaderLine.setVisibility(View.GONE);
        adapter = new ArticleAdapter(mActivity);
        adapter.setOnItemClickListener(this);
        // Hands the layout manager and adapter to the refresh layout before the listener is set
        // and the first load starts, so the first reply has a list to fill.
        refreshLayout.init(true, new LinearLayoutManager(mActivity), adapter);
        refreshLayout.getRecyclerView().setHasFixedSize(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Starts the first load without any user gesture.
        refreshLayout.autoRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills the @BindView fields from the root view the base class built; the
        // Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, rootView);
        // Registering here pairs with the unregister in onDestroyView, so refreshData only runs
        // while the views it touches are bound.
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
    public void onItemClick(View itemView, int position) {
        // The index reads the adapter's current data, which is the list as last set or extended by
        // requestArticleSuccess.
        String title = adapter.getData().get(position).getTitle();
        String url = adapter.getData().get(position).getDetailUrl();
        String userName = adapter.getData().get(position).getUserName();
        String picUrl = adapter.getData().get(position).getArticlePic();
        // The detail fragment is added through the parent fragment's manager into the container
        // BaseActivity.FCID, so this fragment must be nested in another; a null
        // getParentFragment() would throw here.
        FragmentUtils.addFragment(getParentFragment().getFragmentManager(), ArticleDetailWebFragment.newInstence(title, url, userName,picUrl), BaseActivity.FCID); //文章列表详情
    }

    @Override
    public void onRefresh() {
        CURRENT = 1;
        if (mPresenter != null)
            mPresenter.requestArticleList("gate.article.app.list", CURRENT, LIMIT);
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page without touching CURRENT; the counter moves only when the reply
        // succeeds. Example: after a refresh CURRENT is 1, so page 2 is requested, and on success
        // CURRENT becomes 2.
        if (mPresenter != null)
            mPresenter.requestArticleList("gate.article.app.list", CURRENT + 1, LIMIT);
    }

    @Override
    public void requestArticleSuccess(ArticleListBean listBean) {
        // A reply that arrives while refreshing replaces the list; any other reply is taken as a
        // load-more and appended.
        if (refreshLayout.isRefreshing()) {
            adapter.setData(listBean.getList());
            // The empty view shows when the new first page has no items, for example a null or
            // zero-length list; otherwise the list is shown again.
            if (EmptyUtils.isEmpty(adapter.getData()) && EmptyUtils.isEmpty(listBean.getList())) {
                refreshLayout.setVisibility(View.GONE);
                rlEmptyview.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.setVisibility(View.VISIBLE);
                rlEmptyview.setVisibility(View.GONE);
            }
        } else {
            CURRENT++;
            adapter.addData(listBean.getList());
        }
        // Passes true only for a full page: 10 items gives true, while 7 items or a null list
        // gives false.
        refreshLayout.setComplete(listBean.getList() != null && listBean.getList().size() == LIMIT);
    }

    @Override
    public void requestArticleFailed(String errMsg) {
        LogUtils.e(errMsg);
        // Read before setFailure is called, so the decision uses the refreshing state as it stood
        // when the failure arrived.
        boolean loadMore = !refreshLayout.isRefreshing();
        refreshLayout.setFailure();
        // A failed load-more keeps the articles shown; a failed refresh hides the list.
        if (loadMore) {
            return;
        }
        rlEmptyview.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(BackPress backPress) {
        refreshLayout.autoRefresh();
    }
}
