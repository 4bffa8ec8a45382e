/*
 * Lets the user rework a policy upload that was refused. initView loads the policy detail, and the
 * reply fills the reason, the upload time, the memo and the grid with the earlier photos, whose
 * addresses go to mOldUrls. Picked images go to mPaths and to the same grid. On commit with no new
 * photos, the old addresses are sent at once; otherwise the upload place is fetched, the new files
 * are uploaded, and the joined old and new addresses are sent with the memo. Success posts
 * AddPolicySuccess and closes the page.
 */
package com.galdabex.policyuser.ui.policytab.changepolicy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.utils.EmptyUtils;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.api.URLconstant;
import com.galdabex.policyuser.bean.AddPolicySuccess;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.OssAliBean;
import com.galdabex.policyuser.bean.PolicyDetailBean;
import com.galdabex.policyuser.ui.minetab.feedback.myfeedback.MyFeedBackAdapter;
import com.galdabex.policyuser.utils.OssUploadUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 修改保单: a refused policy with its reason and earlier photos. New photos are uploaded, then
 * the change is committed with every photo's address and the memo.
 */
public class ChangePolicyFragment extends BaseMvpFragment<ChangePolicyPresenter> implements ChangePolicyContract.View {

    /**
     * Marks the picker result in onActivityResult.
     */
    private static final int REQ_PICK_IMAGE = 103;

    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.edt_memo)
    EditText edtMemo;
    Unbinder unbinder;

    /**
     * The policy id from the arguments; sent with both the detail request and the commit.
     */
    private String mId;
    /**
     * One grid holds both kinds of photo: earlier addresses and new local paths are added to it
     * alike.
     */
    private MyFeedBackAdapter mAdapter;
    /**
     * Addresses of the photos sent before; they stay part of the policy.
     */
    private ArrayList<String> mOldUrls = new ArrayList<>();
    /**
     * Local paths of the photos picked here, uploaded on commit.
     */
    private ArrayList<String> mPaths = new ArrayList<>();
    /**
     * Read when commit is tapped and used later in the upload callback, so the memo sent is the
     * one at the time of the tap.
     */
    private String mMemo;

    public static ChangePolicyFragment newInstence(String id) {
        ChangePolicyFragment fragment = new ChangePolicyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        if (!bundle.containsKey("id")) {
            showToast("数据有误!");
        }
        mId = bundle.getString("id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_policy;
    }

    @Override
    public void initView(View view) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("修改保单");
        mAdapter = new MyFeedBackAdapter(mActivity);
        // Three photos per row.
        rvImages.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // Lets the grid scroll with the page instead of on its own.
        rvImages.setNestedScrollingEnabled(false);
        rvImages.setAdapter(mAdapter);
        mPresenter.requestPolicyDetail(URLconstant.POLICYDETAIL, mId);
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
                // Opens the image grid picker; results come back under REQ_PICK_IMAGE.
                startActivityForResult(new Intent(getActivity(), ImageGridActivity.class), REQ_PICK_IMAGE);
                break;
            case R.id.tv_commit:
                mMemo = edtMemo.getText().toString().trim();
                // At least one photo, old or new, is needed to commit.
                if (mPaths.isEmpty() && mOldUrls.isEmpty()) {
                    showToast("请上传保单照片");
                    return;
                }
                // With no new photos, commits at once with the old addresses joined by ",",
                // skipping the upload.
                if (mPaths.isEmpty()) {
                    mPresenter.requestCommitChange(URLconstant.CHANGEPOLICY, mId, TextUtils.join(",", mOldUrls), mMemo);
                } else {
                    // With new photos, the upload place comes back in requestOssInfoSuccess or
                    // requestOssInfoFailed.
                    mPresenter.requestOssUploadInfo(URLconstant.OSSLOAD, 2);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_PICK_IMAGE && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            ArrayList<String> picked = OssUploadUtil.pickedPaths(data);
            // Picks add up: each visit to the picker appends to mPaths and to the grid.
            mPaths.addAll(picked);
            mAdapter.addData(picked);
        }
    }

    @Override
    public void requestPolicyDetailSuccess(PolicyDetailBean bean) {
        // An empty or missing reason shows 无; a null time shows nothing after the label.
        tvReason.setText("未通过原因：" + (TextUtils.isEmpty(bean.getReason()) ? "无" : bean.getReason()));
        tvCreateTime.setText("上传时间：" + (bean.getCreateTime() == null ? "" : bean.getCreateTime()));
        // The memo goes back in the "phone" field, so what was sent before is shown for editing.
        edtMemo.setText(bean.getPhone());
        if (EmptyUtils.isNotEmpty(bean.getImagePath())) {
            ArrayList<String> urls = new ArrayList<>();
            // Empty pieces are dropped, so "a,,b," yields [a, b].
            for (String url : bean.getImagePath().split(",")) {
                if (!TextUtils.isEmpty(url)) {
                    urls.add(url);
                }
            }
            // Kept apart from mPaths so commit can tell whether an upload is needed.
            mOldUrls.addAll(urls);
            mAdapter.addData(urls);
        }
    }

    @Override
    public void requestPolicyDetailFailed(String errmsg) {
        showToast(errmsg);
    }

    @Override
    public void requestOssInfoSuccess(OssAliBean ossAliBean) {
        // Uploads every path picked on this screen; OssUploadUtil handles the loading dialog and
        // any error.
        OssUploadUtil.upload(this, ossAliBean, mPaths, new OssUploadUtil.OnUploaded() {
            @Override
            public void onUploaded(String urls) {
                // Old addresses come first, then the uploaded ones: old [u1, u2] and urls "n1,n2"
                // give "u1,u2,n1,n2", since urls is already comma-joined.
                ArrayList<String> all = new ArrayList<>(mOldUrls);
                all.add(urls);
                mPresenter.requestCommitChange(URLconstant.CHANGEPOLICY, mId, TextUtils.join(",", all), mMemo);
            }
        });
    }

    @Override
    public void requestOssInfoFailed(String errmsg) {
        showToast(errmsg);
    }

    @Override
    public void requestCommitSuccess(NullData data) {
        showToast("提交成功");
        // The policy lists reload on this event.
        EventBus.getDefault().post(new AddPolicySuccess());
        // Leaves the page after the lists are told to reload.
        FragmentUtils.popFragment(getFragmentManager());
    }

    @Override
    public void requestCommitFailed(String errmsg) {
        showToast(errmsg);
    }
}
