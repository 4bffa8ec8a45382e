/*
 * Sends user feedback text with optional pictures. Picked paths build up in mPaths and the grid,
 * and commit requires the text. With no pictures the feedback is sent at once with an empty
 * address string. Otherwise upload credentials are requested first, OssUploadUtil uploads the
 * pictures, and its callback sends the text with the returned addresses. Success shows a toast,
 * posts CommitFeedback and pops back, while each failure only shows a toast.
 */
package com.galdabex.policyuser.ui.minetab.feedback.gofeedback;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.impl.NeedLogin;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.api.URLconstant;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.OssAliBean;
import com.galdabex.policyuser.event.CommitFeedback;
import com.galdabex.policyuser.ui.minetab.feedback.myfeedback.MyFeedBackAdapter;
import com.galdabex.policyuser.utils.OssUploadUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 我要反馈: text and pictures. Pictures are uploaded first, then the feedback is committed with
 * their addresses.
 */
@NeedLogin(true)
public class GoFeedBackFragment extends BaseMvpFragment<GoFeedBackPresenter> implements GoFeedBackContract.View {

    /**
     * Request code for the picker, matched in onActivityResult; AddPolicyFragment uses 102 for its
     * own picker.
     */
    private static final int REQ_PICK_IMAGE = 101;

    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    Unbinder unbinder;

    private MyFeedBackAdapter mAdapter;
    /**
     * Local paths of the picked pictures, in the order shown.
     */
    private ArrayList<String> mPaths = new ArrayList<>();
    /**
     * Saved at commit, so the upload callback sends the same text that passed the check.
     */
    private String mContent;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_go_feedback;
    }

    @Override
    public void initView(View view) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("我要反馈");
        mAdapter = new MyFeedBackAdapter(mActivity);
        // A three-column grid that scrolls with the page instead of on its own.
        rvImages.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rvImages.setNestedScrollingEnabled(false);
        rvImages.setAdapter(mAdapter);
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

    @OnClick({R.id.tv_add_image, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_image:
                startActivityForResult(new Intent(getActivity(), ImageGridActivity.class), REQ_PICK_IMAGE);
                break;
            case R.id.tv_commit:
                mContent = edtContent.getText().toString().trim();
                if (TextUtils.isEmpty(mContent)) {
                    showToast("请输入反馈内容");
                    return;
                }
                // With no pictures the upload round trip is skipped entirely.
                if (mPaths.isEmpty()) {
                    mPresenter.requestCommitFeedBack(URLconstant.COMMITFEEDBACK, mContent, "");
                } else {
                    // 3 is this screen's upload-type argument.
                    mPresenter.requestOssUploadInfo(URLconstant.OSSLOAD, 3);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancels and other requests are ignored. Picks are appended, so earlier ones stay.
        if (requestCode == REQ_PICK_IMAGE && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            ArrayList<String> picked = OssUploadUtil.pickedPaths(data);
            mPaths.addAll(picked);
            mAdapter.addData(picked);
        }
    }

    @Override
    public void requestOssInfoSuccess(OssAliBean ossAliBean) {
        // Every path picked so far is uploaded, and the addresses arrive as one string.
        OssUploadUtil.upload(this, ossAliBean, mPaths, new OssUploadUtil.OnUploaded() {
            @Override
            public void onUploaded(String urls) {
                mPresenter.requestCommitFeedBack(URLconstant.COMMITFEEDBACK, mContent, urls);
            }
        });
    }

    @Override
    public void requestOssInfoFailed(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void requestCommitSuccess(NullData nullData) {
        showToast("提交成功");
        // Posted so other screens can react to the new feedback before this one pops.
        EventBus.getDefault().post(new CommitFeedback());
        FragmentUtils.popFragment(getFragmentManager());
    }

    @Override
    public void requestCommitFailed(String errMsg) {
        showToast(errMsg);
    }
}
