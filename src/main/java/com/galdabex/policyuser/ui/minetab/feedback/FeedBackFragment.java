/*
 * Shows the user's feedback as a paged list, with an entry point for writing new feedback.
 * initView sets the header, registers for events, wires FeedBackAdapter into the RefreshLayout and
 * starts a refresh. onRefresh and onLoadMore ask FeedBackPresenter for page CURRENT or CURRENT + 1
 * of LIMIT rows, and the success callback replaces or appends rows. A CommitFeedback event reloads
 * the list from page 1.
 */
package com.galdabex.policyuser.ui.minetab.feedback;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.impl.NeedLogin;
import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.OnRefreshLoadMoreListener;
import com.whr.lib.baseui.refresh.RefreshLayout;
import com.whr.lib.baseui.utils.EmptyUtils;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.FeedBackListBean;
import com.galdabex.policyuser.event.CommitFeedback;
import com.galdabex.policyuser.ui.minetab.feedback.gofeedback.GoFeedBackFragment;
import com.galdabex.policyuser.ui.minetab.feedback.myfeedback.MyFeedBackFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 意见反馈列表
 */
@NeedLogin(true)
public class FeedBackFragment extends BaseMvpFragment<FeedBackPresenter> implements FeedBackContract.View, RefreshLayout.OnStatusErrorClickListener, OnRefreshLoadMoreListener, BaseRvAdapter.OnItemClickListener {


    @BindView(R.id.ll_to_feedback)
    LinearLayout llToFeedback;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    Unbinder unbinder;
    private static final int LIMIT = 10;
    /**
     * Because it is static, every instance of this fragment shares it. onRefresh resets it to 1,
     * and each appended page advances it by one.
     */
    private static int CURRENT = 1;
    private FeedBackAdapter feedBackAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void initView(View view) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("意见反馈");
        // Registered in initView and undone in onDestroyView, so each of the two must run once per
        // view.
        EventBus.getDefault().register(this);
        feedBackAdapter = new FeedBackAdapter();
        mRefreshLayout.init(true, new LinearLayoutManager(mActivity), feedBackAdapter);
        feedBackAdapter.setOnItemClickListener(this);
        mRefreshLayout.getRecyclerView().setHasFixedSize(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setOnStatusErrorClick(this);
        mRefreshLayout.autoRefresh();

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
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @OnClick(R.id.ll_to_feedback)
    public void onViewClicked() {
        FragmentUtils.addFragment(getFragmentManager(), new GoFeedBackFragment(), BaseActivity.FCID);
    }

    //进入反馈详情界面
    @Override
    public void onItemClick(View itemView, int position) {
        // position indexes the adapter data directly to get the entry id passed to
        // MyFeedBackFragment.
        String id = feedBackAdapter.getData().get(position).getId();
        FragmentUtils.addFragment(getFragmentManager(), MyFeedBackFragment.newInstence(id), BaseActivity.FCID);
    }

    @Override
    public void onRefresh() {
        CURRENT = 1;
        // There is no presenter null check here, so mPresenter must already be attached when the
        // refresh fires.
        mPresenter.requestFeedBackList("gate.user.feedbackList", String.valueOf(CURRENT), String.valueOf(LIMIT));
    }

    @Override
    public void onLoadMore() {
        mPresenter.requestFeedBackList("gate.user.feedbackList", String.valueOf(CURRENT + 1), String.valueOf(LIMIT));
    }

    @Override
    public void onStatusErrorViewReplyClick() {
        // With CURRENT at 1 the first page is reloaded; otherwise the page after CURRENT is
        // requested again, for example page 4 once three pages are shown.
        if (CURRENT == 1) {
            mRefreshLayout.autoRefresh();
        } else {
            onLoadMore();
        }
    }

    @Override
    public void requestFeedBackListSuccess(FeedBackListBean feedBackListBean) {
        // A refresh replaces the rows, and if page 1 is empty the layout's own empty status view
        // takes the list's place. Any other response appends the page and moves CURRENT to it, for
        // example from 1 to 2.
        if (mRefreshLayout.isRefreshing()) {
            feedBackAdapter.setData(feedBackListBean.getList());
            if (EmptyUtils.isEmpty(feedBackAdapter.getData()) && EmptyUtils.isEmpty(feedBackListBean.getList())) {
                mRefreshLayout.showStatusEmptyView(null);
            }
        } else {
            CURRENT++;
            feedBackAdapter.addData(feedBackListBean.getList());
        }
        // True only for a full page, such as 10 rows with LIMIT 10; fewer rows or a null list give
        // false.
        mRefreshLayout.setComplete(feedBackListBean.getList() != null && feedBackListBean.getList().size() == LIMIT);

    }

    @Override
    public void requestFeedBackListFailed(String errMsg) {
        showToast(errMsg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void turnToNext(CommitFeedback commitFeedback) {
        // The status view is hidden first because an empty first load may still be showing it when
        // new feedback is committed.
        mRefreshLayout.hideStatusView();
        mRefreshLayout.autoRefresh();
    }


}
