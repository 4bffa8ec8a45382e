/*
 * Shows one theme's posters in a two-column grid that refreshes and pages, and handles collecting
 * and sharing from a popup. The theme comes from the arguments bundle. A PosterTabChage event
 * triggers autoRefresh. onRefresh resets the page counter and asks for page 1, while onLoadMore
 * asks for CURRENT + 1. requestPosterListSuccess tells the two cases apart with
 * recyclerView.isRefreshing(): a refresh replaces the data or shows the empty view, and a
 * load-more appends and advances CURRENT. Clicking a poster opens PosterPopupWindow. Collecting
 * requires login, and the result comes back through requestCollectSuccess, which updates the item
 * and the popup.
 */
package com.galdabex.policyuser.ui.minetab.study.poster.posterchild;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.helper.UiCoreHelper;
import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.OnRefreshLoadMoreListener;
import com.whr.lib.baseui.refresh.RefreshLayout;
import com.whr.lib.baseui.utils.EmptyUtils;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.PosterListBean;
import com.galdabex.policyuser.event.PosterTabChage;
import com.galdabex.policyuser.ui.minetab.login.LoginFragment;
import com.galdabex.policyuser.widget.PosterPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PosterChildFragment extends BaseMvpFragment<PosterChildPresenter> implements PosterChildContract.View, BaseRvAdapter.OnItemClickListener, OnRefreshLoadMoreListener {
    /**
     * Page size sent with every list request and compared with the size of each response.
     */
    private static final int LIMIT = 10;
    /**
     * Each PosterChildFragment keeps its own page counter. onRefresh resets it to 1, and each
     * successful load-more adds 1.
     */
    private int CURRENT = 1;
    @BindView(R.id.recyclerView)
    RefreshLayout recyclerView;
    @BindView(R.id.iv_status_image)
    ImageView ivStatusImage;
    @BindView(R.id.tv_tips_title)
    TextView tvTipsTitle;
    @BindView(R.id.tv_tips_content)
    TextView tvTipsContent;
    @BindView(R.id.rl_emptyview)
    RelativeLayout rlEmptyview;
    Unbinder unbinder;

    private PosterChildAdapter childAdapter;
    /**
     * Theme key from the arguments; it is sent with each list request and compared with "collect"
     * to choose the empty-view text.
     */
    private String mTheme;
    /**
     * Replaced on each poster click; dismiss calls and requestCollectSuccess act on whichever
     * popup is current.
     */
    private PosterPopupWindow popupWindow;


    /**
     * 子Frag的创建
     *
     * @param theme 主题名称
     * @return fragment
     */
    public static PosterChildFragment newInstence(String theme) {
        PosterChildFragment childFragment = new PosterChildFragment();
        Bundle bundle = new Bundle();
        // The key must match the one handleBundle reads.
        bundle.putString("theme", theme);
        childFragment.setArguments(bundle);
        return childFragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        // A missing key only shows a toast; getString then returns null, so mTheme is null.
        if (!bundle.containsKey("theme")) {
            showToast("数据有误!");
        }
        mTheme = bundle.getString("theme");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_poster_child;
    }

    @Override
    public void initView(View view) {
        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);
        childAdapter = new PosterChildAdapter(mActivity);
        childAdapter.setOnItemClickListener(this);
        // Two posters per row; the adapter is handed to RefreshLayout, which holds the inner
        // RecyclerView.
        recyclerView.init(true, new GridLayoutManager(mActivity, 2), childAdapter);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // measuring itself again on updates.
        recyclerView.getRecyclerView().setHasFixedSize(true);
        recyclerView.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so tab-change events only reach
        // fragments whose views are bound; posterTabChage uses recyclerView.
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
    public void onItemClick(View itemView, final int position) {
        // Id, title and marked picture URL are read once and captured as finals by the popup
        // callbacks.
        final String posterId = childAdapter.getData().get(position).getPosterId();
        final String content = childAdapter.getData().get(position).getTitle();
        final String markPicUrl = childAdapter.getData().get(position).getMarkPicUrl();
        // A new popup is built on every click, starting from the poster's collect flag at that
        // moment, and stored in the field so the callbacks can dismiss it.
        popupWindow = new PosterPopupWindow(mActivity, markPicUrl, childAdapter.getData().get(position).getIsCollect())
                .setDialogClickListener(new PosterPopupWindow.onDialogClickListener() {
            @Override
            public void onDisMissClick() {
                popupWindow.dismiss();
            }

            @Override
            public void onCollectClick() {
                // When not logged in, the popup closes and LoginFragment is added to the
                // BaseActivity.FCID container of the parent fragment's activity.
                if (!UiCoreHelper.getProxy().isLogin()) {
                    popupWindow.dismiss();
                    FragmentUtils.addFragment(getParentFragment().getActivity().getSupportFragmentManager(), new LoginFragment(), BaseActivity.FCID);
                } else {
                    // isCollect is read again at click time, so repeated taps alternate: 0 sends
                    // collect 1, and any other value sends 0.
                    if (childAdapter.getData().get(position).getIsCollect() == 0)
                        mPresenter.requestCollectPoster("gate.poster.collect", posterId, 1, position);//收藏
                    else {
                        mPresenter.requestCollectPoster("gate.poster.collect", posterId, 0, position);//取消收藏
                    }
                    // Closes the popup after 300 ms without waiting for the collect response.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();
                        }
                    }, 300);
                }
            }

            @Override
            public void onWechatFriendClick() {
                // Without login this opens LoginFragment; with login it shares the title and the
                // marked picture to WEIXIN. The popup is dismissed in both cases.
                if (!UiCoreHelper.getProxy().isLogin()) {
                    FragmentUtils.addFragment(getParentFragment().getActivity().getSupportFragmentManager(), new LoginFragment(), BaseActivity.FCID);
                } else {
                    UMImage image = new UMImage(mActivity, markPicUrl);
                    new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN)
                            .withText(content)
                            .withMedia(image)
                            .setCallback(shareListener).share();
                }
                popupWindow.dismiss();
            }

            @Override
            public void onWechatCicleClick() {
                // Same as onWechatFriendClick, except that it shares to WEIXIN_CIRCLE.
                if (!UiCoreHelper.getProxy().isLogin()) {
                    FragmentUtils.addFragment(getParentFragment().getActivity().getSupportFragmentManager(), new LoginFragment(), BaseActivity.FCID);
                } else {
                    UMImage image = new UMImage(mActivity, markPicUrl);
                    new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withText(content)
                            .withMedia(image)
                            .setCallback(shareListener).share();
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.show(findView(R.id.ll_content));
    }

    @Override
    public void requestPosterListSuccess(PosterListBean listBean) {
        // Whether a response comes from a refresh or a load-more is decided only by isRefreshing.
        // A load-more response is never checked for emptiness and is appended as it is.
        if (recyclerView.isRefreshing()) {//初始化或下拉刷新
            // An empty response shows the empty view, also over posters shown before.
            if (EmptyUtils.isEmpty(listBean.getList())) {
                // Only the "collect" theme shows a second tip line. Other themes make the content
                // line INVISIBLE, which keeps its space.
                if (mTheme.equals("collect")) {
                    recyclerView.setVisibility(View.GONE);
                    rlEmptyview.setVisibility(View.VISIBLE);
                    tvTipsTitle.setText("您还没有收藏");
                    tvTipsTitle.setVisibility(View.VISIBLE);
                    tvTipsContent.setText("看到喜欢的海报就收藏起来吧");
                    tvTipsContent.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    rlEmptyview.setVisibility(View.VISIBLE);
                    tvTipsTitle.setText("这个星球还没有数据");
                    tvTipsTitle.setVisibility(View.VISIBLE);
                    tvTipsContent.setVisibility(View.INVISIBLE);
                }
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                rlEmptyview.setVisibility(View.GONE);
                childAdapter.setData(listBean.getList());
            }
        } else {//分页加载
            // The counter moves only when a load-more succeeds, so after a failed load-more the
            // next one asks for the same page again.
            CURRENT++;
            childAdapter.addData(listBean.getList());
        }
        // A null list passes false; for example, 10 items pass true, and 9 or 0 items pass false.
        recyclerView.setComplete(listBean.getList() != null && listBean.getList().size() == LIMIT);
    }

    @Override
    public void requestPosterListFailed(String errMsg) {
        // Read before setFailure, so the branch follows the state the layout was in when the
        // request failed.
        boolean loadMore = !recyclerView.isRefreshing();
        recyclerView.setFailure();
        if (loadMore) {
            // A failed load-more keeps the posters shown and only reports the error.
            showToast(errMsg);
            return;
        }
        // A failed refresh hides the grid, including posters shown before.
        recyclerView.setVisibility(View.GONE);
        rlEmptyview.setVisibility(View.VISIBLE);
        // On a failed refresh the title is hidden and the error text goes into the content line.
        tvTipsTitle.setVisibility(View.GONE);
        tvTipsContent.setText(errMsg);
    }

    @Override
    public void requestCollectSuccess(NullData nullData, int isCollect, int position) {
        // Only 0 and 1 change the item and the popup; the item is rebound with notifyItemChanged
        // in every case.
        if (isCollect == 0) {
            childAdapter.getData().get(position).setIsCollect(0);
            popupWindow.setCollectStatus(0);
        } else if (isCollect == 1) {
            childAdapter.getData().get(position).setIsCollect(1);
            popupWindow.setCollectStatus(1);
        }
        childAdapter.notifyItemChanged(position);//局部刷新
    }

    @Override
    public void requestCollectFailed(String errMsg) {
        showToast(errMsg);
    }

    /**
     * 微信分享结果回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // Each share result shows a long toast; onError adds the throwable's message to its text.
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(mActivity, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(mActivity, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(mActivity, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onRefresh() {
        // The counter is reset even if mPresenter is null and no request is sent.
        CURRENT = 1;
        if (mPresenter != null) {
            mPresenter.requestPosterList("gate.poster.app.list", CURRENT, LIMIT, mTheme);
        }
    }

    @Override
    public void onLoadMore() {
        if (mPresenter != null) {
            // Asks for the next page without moving CURRENT. With CURRENT at 2, page 3 is
            // requested, and only a successful response makes CURRENT 3.
            mPresenter.requestPosterList("gate.poster.app.list", CURRENT + 1, LIMIT, mTheme);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so autoRefresh can touch views
     * whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void posterTabChage(PosterTabChage tabChage) {
        recyclerView.autoRefresh();
    }

}
