/*
 * Collects policy photos and a contact phone, then submits them in two network steps. Picked image
 * paths build up in mPaths and the grid adapter. On commit the inputs are checked and upload
 * credentials are requested; OssUploadUtil then uploads the photos, and its callback sends the
 * policy with the returned addresses and the saved phone. Success posts AddPolicySuccess and
 * builds a dialog whose buttons close it and pop this fragment. A failure at either step only
 * shows a toast.
 */
package com.galdabex.policyuser.ui.indextab.addpolicy;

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
import com.galdabex.policyuser.bean.AddPolicySuccess;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.OssAliBean;
import com.galdabex.policyuser.ui.minetab.feedback.myfeedback.MyFeedBackAdapter;
import com.galdabex.policyuser.utils.CodeUtil;
import com.galdabex.policyuser.utils.OssUploadUtil;
import com.galdabex.policyuser.widget.AddPolicyDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 添加保单: photos of the policy and a contact phone. The photos are uploaded first, then the
 * policy is added with their addresses.
 */
@NeedLogin(true)
public class AddPolicyFragment extends BaseMvpFragment<AddPolicyPresenter> implements AddPolicyContract.View {

    /**
     * Request code for the image picker, matched in onActivityResult so that other results are
     * ignored.
     */
    private static final int REQ_PICK_IMAGE = 102;

    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    Unbinder unbinder;

    private MyFeedBackAdapter mAdapter;
    /**
     * Picked paths are added here and this class never removes them, so repeated picks add up and
     * every one of them is uploaded.
     */
    private ArrayList<String> mPaths = new ArrayList<>();
    /**
     * Read at commit time and kept, so the upload callback, which runs later, still has the number
     * to send.
     */
    private String mPhone;
    /**
     * Built only after a successful add, and kept so onDestroyView can dismiss it along with the
     * view.
     */
    private AddPolicyDialog mDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_policy;
    }

    @Override
    public void initView(View view) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("添加保单");
        mAdapter = new MyFeedBackAdapter(mActivity);
        // Three thumbnails per row. Nested scrolling is off, so the grid moves with its parent
        // instead of scrolling on its own.
        rvImages.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rvImages.setNestedScrollingEnabled(false);
        rvImages.setAdapter(mAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the base class inflated; the unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed here so a dialog that is still open does not outlive the view it was built
        // for.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        unbinder.unbind();
    }

    @OnClick({R.id.tv_add_image, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_image:
                startActivityForResult(new Intent(getActivity(), ImageGridActivity.class), REQ_PICK_IMAGE);
                break;
            case R.id.tv_commit:
                // The checks run in order: photos, then an empty phone, then the phone format. The
                // first failure shows its toast and stops the commit.
                mPhone = edtPhone.getText().toString().trim();
                if (mPaths.isEmpty()) {
                    showToast("请上传保单照片");
                    return;
                }
                if (TextUtils.isEmpty(mPhone)) {
                    showToast("请填写手机号");
                    return;
                }
                if (!CodeUtil.isMobileNumber(mPhone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // 2 is the upload-type argument this screen passes; the feedback screen passes 3.
                mPresenter.requestOssUploadInfo(URLconstant.OSSLOAD, 2);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from this picker that carry the picker's item code and data are used;
        // cancels and other requests fall through.
        if (requestCode == REQ_PICK_IMAGE && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            ArrayList<String> picked = OssUploadUtil.pickedPaths(data);
            mPaths.addAll(picked);
            mAdapter.addData(picked);
        }
    }

    @Override
    public void requestOssInfoSuccess(OssAliBean ossAliBean) {
        // Uploads every path in mPaths, including earlier picks. The callback receives the
        // addresses as one string and passes it on unchanged.
        OssUploadUtil.upload(this, ossAliBean, mPaths, new OssUploadUtil.OnUploaded() {
            @Override
            public void onUploaded(String urls) {
                mPresenter.requestAddPolicy(URLconstant.ADDPOLICY, mPhone, urls);
            }
        });
    }

    @Override
    public void requestOssInfoFailed(String errmsg) {
        showToast(errmsg);
    }

    @Override
    public void requestAddPolicySuccess(NullData bean) {
        // The policy lists reload on this event.
        EventBus.getDefault().post(new AddPolicySuccess());
        // Both buttons do the same thing: dismiss the dialog, then pop back to the previous
        // screen.
        mDialog = new AddPolicyDialog.DialogBuilder(mActivity)
                .addListener(new AddPolicyDialog.OnButtonClickListener() {
                    @Override
                    public void onCancelClick() {
                        mDialog.dismiss();
                        FragmentUtils.popFragment(getFragmentManager());
                    }

                    @Override
                    public void onAsureClick() {
                        mDialog.dismiss();
                        FragmentUtils.popFragment(getFragmentManager());
                    }
                })
                .create();
    }

    @Override
    public void requestAddPolicyFailed(String errmsg) {
        showToast(errmsg);
    }
}
