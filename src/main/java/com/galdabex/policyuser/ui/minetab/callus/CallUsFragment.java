/*
 * Shows the company's contact details. On setup it asks the presenter for contact info, and the
 * success callback writes each field into its view and loads the code image. Later taps read the
 * text back from those views and then copy it to the clipboard, go through a dial confirmation, or
 * open the map page. ButterKnife binds the view fields after the base class has built the root
 * view and releases them when the view is destroyed.
 */
package com.galdabex.policyuser.ui.minetab.callus;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.CallUsBean;
import com.galdabex.policyuser.ui.minetab.callus.companyaddress.AdressFragment;
import com.galdabex.policyuser.widget.IosDialog;

public class CallUsFragment extends BaseMvpFragment<CallUsPrensenter> implements CallUsContract.View {


    @BindView(R.id.tv_server_phone)
    TextView tvServerPhone;
    @BindView(R.id.tv_ems)
    TextView tvEms;
    @BindView(R.id.tv_network)
    TextView tvNetwork;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_weibo)
    TextView tvWeibo;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.ll_adress_map)
    LinearLayout llAdressMap;
    @BindView(R.id.iv_ercode)
    ImageView ivErcode;
    /**
     * Holds the binding made in onCreateView; unbinding in onDestroyView drops the view
     * references, so the annotated fields are usable only between the two.
     */
    Unbinder unbinder;
    private CallUsBean mCallUsBean;
    /**
     * Kept in a field so the dialog's own button callbacks can dismiss it.
     */
    private IosDialog mCallPhoneDialog;
    private String mAdress;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_call_us;
    }

    @Override
    public void initView(View view) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("联系我们");

        // The string names the server operation; the reply arrives asynchronously in
        // requestCallUsInfoSuccess or requestCallUsInfoFailed.
        mPresenter.reqeustCallUsInfo("gate.user.servicecall");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields against the root view returned by super; without this every
        // bound view field stays null.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ll_adress_map, R.id.tv_server_phone,R.id.tv_ems, R.id.tv_network, R.id.tv_wechat, R.id.tv_weibo,R.id.tv_adress})
    public void onViewClicked(View view) {
        // Each branch reads the tapped view's current text, so a tap before the server reply acts
        // on whatever text the layout already holds.
        switch (view.getId()) {
            case R.id.ll_adress_map:
                // Opens the map page with a fixed name, address and coordinates (longitude
                // 120.061104, latitude 30.247182 in newInstance's order), not the address from the
                // server, and adds it to the container BaseActivity.FCID.
                FragmentUtils.addFragment(getFragmentManager(),
                AdressFragment.newInstance("示例创意园",
                        "示例市示例区示例路1号",120.061104,30.247182),BaseActivity.FCID);
                break;
            case R.id.tv_server_phone:
                callPhone(tvServerPhone.getText().toString().trim());
                break;
            case R.id.tv_ems:
                // This and the next three entries are copied the same way, each as trimmed plain
                // text.
                copyToClipboard(mActivity,tvEms.getText().toString().trim());
                break;
            case R.id.tv_network:
                copyToClipboard(mActivity,tvNetwork.getText().toString().trim());
                break;
            case R.id.tv_wechat:
                copyToClipboard(mActivity,tvWechat.getText().toString().trim());
                break;
            case R.id.tv_weibo:
                copyToClipboard(mActivity,tvWeibo.getText().toString().trim());
                break;
            default:break;

        }
    }

    /**
     * Replaces the clipboard content with plain text through the legacy ClipboardManager text API,
     * then confirms with a toast; the activity is used only to reach the system service.
     */
    private void copyToClipboard(BaseActivity activity, String text) {
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(text);
        showToast("成功复制到粘贴板!");
    }

    /**
     * Builds a confirmation dialog for the number. Confirm dismisses it and starts ACTION_DIAL
     * with a tel: URI, which opens the dialler with the number filled in without placing the call.
     * Cancel only dismisses.
     */
    private void callPhone(final String phone) {
        mCallPhoneDialog = new IosDialog.DialogBuilder(mActivity)
                .setText("确定打电话给客服吗？").setCancelText("取消")
                .setAsureText("确定")
                .addListener(new IosDialog.OnButtonClickListener() {
                    @Override
                    public void onAsureClick() {
                        mCallPhoneDialog.dismiss();
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        i.setData(data);
                        startActivity(i);
                    }

                    @Override
                    public void onCancelClick() {
                        mCallPhoneDialog.dismiss();
                    }
                }).create();
    }

    @Override
    public void requestCallUsInfoSuccess(CallUsBean callUsBean) {
        // The click handlers later copy or dial exactly these texts.
        mCallUsBean = callUsBean;
        tvAdress.setText(callUsBean.getAddress());
        mAdress = callUsBean.getAddress();
        tvServerPhone.setText(callUsBean.getCall());
        tvEms.setText(callUsBean.getMail());
        tvNetwork.setText(callUsBean.getNet());
        tvWechat.setText(callUsBean.getWechatService());
        tvWeibo.setText(callUsBean.getWeibo());
        // Glide is tied to the activity, so the image load follows that activity's lifecycle.
        Glide.with(mActivity).load(callUsBean.getErcode()).into(ivErcode);
    }

    @Override
    public void requestCallUsInfoFailed(String errMsg) {
        // The error text is shown as given, and the fields keep their previous text.
        showToast(errMsg);
    }
}
