/*
 * Shows and edits the logged-in user's profile (avatar, nickname, sex and mobile) and handles
 * logout. initView requests the profile, and requestUserCenterSuccess fills the views and the held
 * state mIcon, mSex and mMobile, which save reads back. Changing the avatar runs a chain: storage
 * permission, the image grid picker, onActivityResult, a request for the upload place, the upload,
 * then an immediate save. A successful save posts ChangeUserInfo, and a mobile change made in
 * ConfirmationFragment comes back as an MdfPhone event that reloads the profile. EventBus
 * registration follows the view's life, from onCreateView to onDestroyView.
 */
package com.galdabex.policyuser.ui.minetab.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.helper.UiCoreHelper;
import com.whr.lib.baseui.impl.NeedLogin;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.whr.lib.baseui.utils.GlideUtils;
import com.whr.lib.baseui.widget.CropCircleTransformation;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.api.URLconstant;
import com.galdabex.policyuser.bean.MdfPhone;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.OssAliBean;
import com.galdabex.policyuser.bean.UserCenterBean;
import com.galdabex.policyuser.event.ChangeUserInfo;
import com.galdabex.policyuser.event.LoginOutSuccess;
import com.galdabex.policyuser.ui.minetab.userinfo.confirmation.ConfirmationFragment;
import com.galdabex.policyuser.utils.OssUploadUtil;
import com.galdabex.policyuser.widget.IosDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 个人信息: avatar, nickname, sex and mobile, and logging out.
 */
@NeedLogin(true)
public class UserInfoFragment extends BaseMvpFragment<UserInfoPresenter> implements UserInfoContract.View {

    /**
     * Passed through the permission request and back into startActivityForResult, so
     * onActivityResult can tell the avatar pick from other results.
     */
    private static final int REQ_PICK_AVATAR = 104;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.edt_nick)
    EditText edtNick;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    Unbinder unbinder;

    /**
     * Stays "" until the profile loads or an upload finishes; save sends it as held, so a save
     * before either sends "".
     */
    private String mIcon = "";
    /**
     * "1" male, "0" female, as the profile sends and saves it.
     */
    private String mSex = "";
    /**
     * Null until the profile loads; handed to ConfirmationFragment as the current number.
     */
    private String mMobile;
    /**
     * Local path of the avatar picked last, uploaded once the upload place arrives.
     */
    private String mAvatarPath;
    /**
     * Index 0 is male and index 1 female; the picker callback relies on this order to set mSex.
     */
    private ArrayList<String> sexList = new ArrayList<>();
    private IosDialog logoutDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_center;
    }

    @Override
    public void initView(View view) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("个人信息");
        sexList.add("男");
        sexList.add("女");
        mPresenter.requestUserCenter(URLconstant.USERCENTER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Registered with the view and unregistered in onDestroyView, because mdfMobileSuccess
        // ends in a reload that writes to the bound views.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @OnClick({R.id.rl_avatar, R.id.rl_sex, R.id.rl_mobile, R.id.tv_save, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_avatar:
                // The permission result arrives later in requestReadSDCardSuccess or
                // requestReadSDCardError, carrying REQ_PICK_AVATAR back.
                mPresenter.requestReadSDCard(mActivity, REQ_PICK_AVATAR);
                break;
            case R.id.rl_sex:
                showSexPickerView();
                break;
            case R.id.rl_mobile:
                // Pushes the mobile change page into the activity's container with the current
                // number.
                FragmentUtils.addFragment(getFragmentManager(), ConfirmationFragment.newInstence(mMobile), BaseActivity.FCID);
                break;
            case R.id.tv_save:
                saveUserInfo();
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
        }
    }

    /**
     * Trims the nickname and stops with a toast when it is empty; this also stops the save that
     * follows an avatar upload, leaving the new address only in mIcon.
     */
    private void saveUserInfo() {
        String nick = edtNick.getText().toString().trim();
        if (TextUtils.isEmpty(nick)) {
            showToast("请填写昵称");
            return;
        }
        // Sends the held mIcon and mSex, not values read from the views; mSex changes only through
        // the picker or a profile load.
        mPresenter.requestSaveUserInfo(URLconstant.SAVEUSERINFO, mIcon, nick, mSex);
    }

    private void showSexPickerView() {
        OptionsPickerView<String> sexPickerView = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Maps the picker index to the stored code: choosing 女 gives options1 = 1, so mSex
                // becomes "0" and the label reads 女.
                mSex = options1 == 0 ? "1" : "0";
                tvSex.setText(sexList.get(options1));
            }
        }).setTitleText("性别")
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.text_color_nomal))
                .build();
        sexPickerView.setPicker(sexList);
        sexPickerView.show();
    }

    private void showLogoutDialog() {
        logoutDialog = new IosDialog.DialogBuilder(mActivity)
                .setTitle("提示")
                .setText("您确定退出登录吗?")
                .setCancelText("取消")
                .setAsureText("确定")
                .addListener(new IosDialog.OnButtonClickListener() {
                    @Override
                    public void onAsureClick() {
                        mPresenter.requestLoginOut(URLconstant.LOGOUT);
                        // Dismissed only after the logout request is sent; the result comes back
                        // in requestLogoutSuccess or requestLogoutFailed.
                        logoutDialog.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        logoutDialog.dismiss();
                    }
                })
                .create();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image picker reports a selection with its own ImagePicker.RESULT_CODE_ITEMS, not
        // RESULT_OK.
        if (requestCode == REQ_PICK_AVATAR && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            ArrayList<String> picked = OssUploadUtil.pickedPaths(data);
            if (!picked.isEmpty()) {
                // Only the first picked image becomes the avatar.
                mAvatarPath = picked.get(0);
                // Previews the local file at once, before any upload.
                GlideUtils.load(mActivity, ivAvatar, mAvatarPath, new CropCircleTransformation(mActivity));
                // The upload itself waits for the upload place, which arrives in
                // requestOssAliSuccess.
                mPresenter.requestOssAli(URLconstant.OSSLOAD, 1);
            }
        }
    }

    @Override
    public void requestReadSDCardSuccess(int requestCode) {
        startActivityForResult(new Intent(getActivity(), ImageGridActivity.class), requestCode);
    }

    @Override
    public void requestReadSDCardError(String permission, int requestCode) {
        showToast("获取权限" + permission + "失败");
    }

    @Override
    public void requestOssAliSuccess(OssAliBean ossAliBean) {
        // A one-item list, so the address handed back has no comma.
        OssUploadUtil.upload(this, ossAliBean, Collections.singletonList(mAvatarPath), new OssUploadUtil.OnUploaded() {
            @Override
            public void onUploaded(String urls) {
                // The new avatar is saved at once, with the nickname and sex as shown.
                mIcon = urls;
                saveUserInfo();
            }
        });
    }

    @Override
    public void requestOssAliFailed(String error) {
        showToast(error);
    }

    @Override
    public void requestUserCenterSuccess(UserCenterBean bean) {
        // Nulls become "", so save never sends null and the sex checks below fall through to 未设置.
        mIcon = bean.getIcon() == null ? "" : bean.getIcon();
        mSex = bean.getSex() == null ? "" : bean.getSex();
        mMobile = bean.getMobile();
        GlideUtils.load(mActivity, ivAvatar, mIcon, new CropCircleTransformation(mActivity));
        edtNick.setText(bean.getNick());
        if ("1".equals(mSex)) {
            tvSex.setText("男");
        } else if ("0".equals(mSex)) {
            tvSex.setText("女");
        } else {
            tvSex.setText("未设置");
        }
        tvMobile.setText(mMobile);
    }

    @Override
    public void requestUserCenterFailed(String error) {
        showToast(error);
    }

    @Override
    public void requestSaveUserInfoSuccess(NullData nullData) {
        showToast("保存成功");
        EventBus.getDefault().post(new ChangeUserInfo());
    }

    @Override
    public void requestSaveUserInfoFailed(String errmsg) {
        showToast(errmsg);
    }

    @Override
    public void requestLogoutSuccess(NullData nullData) {
        showToast("已退出登录");
        // Order: mark the session logged out, tell other screens, then leave this page.
        UiCoreHelper.getProxy().login(false);
        EventBus.getDefault().post(new LoginOutSuccess());
        FragmentUtils.popFragment(getFragmentManager());
    }

    @Override
    public void requestLogoutFailed(String error) {
        showToast(error);
    }

    /**
     * The mobile was changed through ConfirmationFragment: show the new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mdfMobileSuccess(MdfPhone mdfPhone) {
        // Reloads the whole profile rather than only the mobile, which also resets mIcon and mSex
        // to the server's values and overwrites unsaved edits in the fields.
        mPresenter.requestUserCenter(URLconstant.USERCENTER);
    }
}
