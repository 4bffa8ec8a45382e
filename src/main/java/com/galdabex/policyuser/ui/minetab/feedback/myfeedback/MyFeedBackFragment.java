/*
 * Shows one feedback record. Its id comes in through the arguments, and initView sets up a
 * three-column image grid and asks the presenter for the detail. The success callback fills in the
 * text, the optional reply and the image list. Tapping a thumbnail opens ImagePagerActivity on the
 * same list the adapter shows, so the clicked position matches.
 */
package com.galdabex.policyuser.ui.minetab.feedback.myfeedback;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.utils.EmptyUtils;
import com.whr.lib.baseui.utils.LogUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.FeedBackDetailBean;
import com.galdabex.policyuser.ui.main.ImagePagerActivity;

import java.util.ArrayList;

/**
 * 意见反馈详情
 */

public class MyFeedBackFragment extends BaseMvpFragment<MyFeedBackPresenter> implements MyFeedBackContract.View,
        BaseRvAdapter.OnItemClickListener {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_server_content)
    TextView tvServerContent;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_service_content)
    LinearLayout llServiceContent;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    Unbinder unbinder;
    private String mId;
    private MyFeedBackAdapter mAdapter;
    /**
     * Feeds both the adapter and the pager launch, so list positions line up between them.
     */
    private ArrayList<String> imgList;

    /**
     * Stores the id under the key "id", which handleBundle reads back.
     */
    public static MyFeedBackFragment newInstence(String id) {
        MyFeedBackFragment myFeedBackFragment = new MyFeedBackFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        myFeedBackFragment.setArguments(bundle);
        return myFeedBackFragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        // A missing id only shows a toast; mId is still read and ends up null.
        if (!bundle.containsKey("id")) {
            showToast("数据有误!");
        }
        mId = bundle.getString("id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_feedback;
    }

    @Override
    public void initView(View view) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("意见反馈");
        // Created before the request so that the success handler has a list to append to.
        imgList = new ArrayList<>();
        mPresenter.requestFeedbackDetail("gate.user.feedbackDetail", mId);
        mAdapter = new MyFeedBackAdapter(mActivity);
        mAdapter.setOnItemClickListener(this);
        // Three columns: four images lay out as a row of three and a row of one.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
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
     * 请求反馈数据成功
     *
     * @param detailBean
     */
    @Override
    public void requestFeedbackDetaiSuccess(FeedBackDetailBean detailBean) {
        LogUtils.e("反馈详情:" + detailBean.toString());
        tvContent.setText("我的反馈：" + detailBean.getContent());
        // Status 1 hides the reply text and its divider; status 2 shows both with the reply. Any
        // other value leaves both as they were.
        if (detailBean.getStatus() == 1) {
            tvServerContent.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else if (detailBean.getStatus() == 2) {
            tvServerContent.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            tvServerContent.setText("客服反馈：" + detailBean.getFeedback());
        }
        if (EmptyUtils.isNotEmpty(detailBean.getImages())) {
            // The images field is one comma-separated string: "a.jpg,b.jpg" gives two entries,
            // both appended to imgList and then passed to the adapter.
            String[] images = detailBean.getImages().split(",");
            for (int i = 0; i < images.length; i++) {
                imgList.add(images[i]);
            }
            mAdapter.addData(imgList);
        }
    }

    @Override
    public void requestFeedbackDetailFailed(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Passes the full list with the tapped index and the item's measured size, so the pager
        // opens at that image.
        ImagePagerActivity.startImagePagerActivity(mActivity, imgList, position, new ImagePagerActivity
                .ImageSize(itemView.getMeasuredWidth(), itemView.getMeasuredHeight()));
    }
}
