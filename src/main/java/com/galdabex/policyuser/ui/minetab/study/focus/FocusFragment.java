/*
 * Shows a paged list of point-of-view posts with like and dislike toggles, and opens a video page
 * when a video post is tapped. onRefresh and onLoadMore ask FocusPresenter for a page, and
 * requestFocusListSuccess replaces or appends depending on whether the list is refreshing. Like
 * and dislike taps from FocusAdapter become requestLike calls. When the server accepts one,
 * requestLikeSuccess flips the item's flag and count locally and redraws only that row instead of
 * reloading. A like and a dislike can't both be set, because each tap is refused while the other
 * is on.
 */
package com.galdabex.policyuser.ui.minetab.study.focus;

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
import com.whr.lib.baseui.refresh.OnRefreshLoadMoreListener;
import com.whr.lib.baseui.refresh.RefreshLayout;
import com.whr.lib.baseui.utils.EmptyUtils;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.FocusBean;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.ui.minetab.study.video.VideoFragment;

public class FocusFragment extends BaseMvpFragment<FocusPresenter> implements FocusContract.View, OnRefreshLoadMoreListener, FocusAdapter.FocusItemClickListener {
    /**
     * Static, so every FocusFragment instance shares one page counter; onRefresh resets it to 1
     * and each successful load-more adds 1.
     */
    private static int CURRENT = 1;
    private static final int LIMIT = 10;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.iv_status_view_image)
    ImageView ivStatusViewImage;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rl_emptyview)
    RelativeLayout rlEmptyview;
    Unbinder unbinder;
    private FocusAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_focus;
    }

    @Override
    public void initView(View view) {
        mHeaderView.setVisibility(View.GONE);
        setSwipeBackEnable(false);
        mAdapter = new FocusAdapter(mActivity);
        mAdapter.setClikListener(this);
        refreshLayout.init(true, new LinearLayoutManager(mActivity), mAdapter);
        refreshLayout.getRecyclerView().setHasFixedSize(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.autoRefresh();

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

    /**
     * Tapping the empty view retries the load.
     */
    @OnClick(R.id.rl_emptyview)
    public void onViewClicked() {
        refreshLayout.autoRefresh();
    }


    @Override
    public void onRefresh() {
        CURRENT = 1;
        if (mPresenter != null)
            mPresenter.requestFocusList("gate.pointView.app.list", CURRENT, LIMIT);
    }

    @Override
    public void onLoadMore() {
        // Example: after a refresh CURRENT is 1, so page 2 is asked for. CURRENT becomes 2 only
        // when that reply arrives, so a failed load-more asks for page 2 again.
        if (mPresenter != null)
            mPresenter.requestFocusList("gate.pointView.app.list", CURRENT + 1, LIMIT);
    }


    @Override
    public void requestFocusListSuccess(FocusBean focusBean) {
        if (refreshLayout.isRefreshing()) {
            mAdapter.setData(focusBean.getList());
            if (EmptyUtils.isEmpty(mAdapter.getData()) && EmptyUtils.isEmpty(focusBean.getList())) {
                refreshLayout.setVisibility(View.GONE);
                rlEmptyview.setVisibility(View.VISIBLE);

            } else {
                refreshLayout.setVisibility(View.VISIBLE);
                rlEmptyview.setVisibility(View.GONE);
            }
        } else {
            CURRENT++;
            mAdapter.addData(focusBean.getList());
        }
        // True only when exactly LIMIT items came back.
        refreshLayout.setComplete(focusBean.getList() != null && focusBean.getList().size() == LIMIT);
    }

    @Override
    public void requestFocusListFailed(String errMsg) {
        // A failure only shows the message; the list and empty view stay as they were.
        showToast(errMsg);
    }

    @Override
    public void requestLikeSuccess(NullData nullData, String type, String isCollect, int position) {
        // Counts are read before the branch so each case sets the new value from the old one.
        int fabulous = mAdapter.getData().get(position).getFabulous();
        int stepOns = mAdapter.getData().get(position).getStepOns();
        // type "4" is a like and "5" a dislike; isCollect "1" sets and "0" clears. Example: liking
        // a post with 5 likes sets isFabulous to 1 and its count to 6. Any other pair changes
        // nothing but still redraws the row.
        if (type.equals("4") && isCollect.equals("1")) {

            mAdapter.getData().get(position).setIsFabulous(1);
            mAdapter.getData().get(position).setFabulous(fabulous + 1);
        } else if (type.equals("4") && isCollect.equals("0")) {

            mAdapter.getData().get(position).setIsFabulous(0);
            mAdapter.getData().get(position).setFabulous(fabulous - 1);
        } else if (type.equals("5") && isCollect.equals("1")) {

            mAdapter.getData().get(position).setIsStep(1);
            mAdapter.getData().get(position).setStepOns(stepOns + 1);
        } else if (type.equals("5") && isCollect.equals("0")) {

            mAdapter.getData().get(position).setIsStep(0);
            mAdapter.getData().get(position).setStepOns(stepOns - 1);
        }
        // Redraws just this row so its icons and counts show the new values.
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void requestLikeFailed(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void videoItemClick(int position) {
        String pickUrl = mAdapter.getData().get(position).getVideoPic();
        String fileUrl = mAdapter.getData().get(position).getFileUrl();
        String content = mAdapter.getData().get(position).getContent();
        // Only video posts (file type 2) open a page; taps on text or image posts do nothing.
        if (mAdapter.getData().get(position).getFileType() == 2) {
            FragmentUtils.addFragment(getParentFragment().getFragmentManager(), VideoFragment.newInstence(pickUrl, fileUrl, content), BaseActivity.FCID);   //视频详情
        }
    }

    @Override
    public void likeItemClik(int position) {
        int isFabulous = mAdapter.getData().get(position).getIsFabulous();
        int isStep = mAdapter.getData().get(position).getIsStep();
        String pointViewId = mAdapter.getData().get(position).getPointViewId();

        // A disliked post can't be liked, so the tap shows a toast and sends nothing. Otherwise
        // the tap toggles: isFabulous 0 sends isCollect "1", and 1 sends "0".
        if (isStep == 1) {
            showToast("当前不可点赞哦!");
        } else {
            if (isFabulous == 0) {
                mPresenter.requestLike("gate.pointView.fabulous", pointViewId, "4", "1", position);
            } else {
                mPresenter.requestLike("gate.pointView.fabulous", pointViewId, "4", "0", position);
            }
        }
    }

    @Override
    public void unLikeItemClick(int position) {
        int isStep = mAdapter.getData().get(position).getIsStep();
        int isFabulous = mAdapter.getData().get(position).getIsFabulous();
        String pointViewId = mAdapter.getData().get(position).getPointViewId();
        // Mirror of likeItemClik with type "5": refused while liked, otherwise isStep chooses set
        // or clear.
        if (isFabulous == 1) {
            showToast("当前不可踩哦!");
        } else {
            if (isStep == 0) {
                mPresenter.requestLike("gate.pointView.fabulous", pointViewId, "5", "1", position);
            } else {
                mPresenter.requestLike("gate.pointView.fabulous", pointViewId, "5", "0", position);
            }
        }
    }
}
