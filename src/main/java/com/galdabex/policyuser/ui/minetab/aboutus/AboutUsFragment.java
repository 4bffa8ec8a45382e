/*
 * Shows the about-us screen with the app version and two entries that open the company profile and
 * the service agreement in a WebViewFragment. On view setup it asks AboutUsPresenter for the two
 * addresses. requestAboutUsSuccess stores them in aboutUsUrl and agreementUrl, and the click
 * handler reads those fields later. Until that request succeeds both fields are null, so taps on
 * the two entries do nothing. A failure only shows the error text as a toast.
 */
package com.galdabex.policyuser.ui.minetab.aboutus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.AboutUsBean;
import com.galdabex.policyuser.ui.main.WebViewFragment;
import com.galdabex.policyuser.utils.SystemUtil;
import com.galdabex.policyuser.widget.SettingActionView;

/**
 * 关于我们
 */

public class AboutUsFragment extends BaseMvpFragment<AboutUsPresenter> implements AboutUsContract.View {


    @BindView(R.id.txt_version)
    TextView txtVersion;
    @BindView(R.id.tv_check_version)
    TextView tvCheckVersion;
    @BindView(R.id.sav_company_profile)
    SettingActionView savCompanyProfile;
    @BindView(R.id.sav_service_agreement)
    SettingActionView savServiceAgreement;
    /**
     * Null until requestAboutUsSuccess runs; the click handler checks for null before opening a
     * page.
     */
    private String agreementUrl;
    private String aboutUsUrl;

    Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about_us;
    }

    @Override
    public void initView(View view) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("关于我们");
        // The version text comes from SystemUtil at setup time, so it does not depend on the
        // network request that follows.
        txtVersion.setText("当前版本号："+ SystemUtil.getCurrentVersion());
        //请求关于我们地址（服务协议与公司简介）
        mPresenter.requestAboutUs("gate.user.aboutUs");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the view built by the base class,
        // and keeps the Unbinder so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_check_version, R.id.sav_company_profile, R.id.sav_service_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // No update check is made here; this case only shows the toast.
            case R.id.tv_check_version:
                //检查版本更新
                showToast("你已经是最新版啦");
                break;
            case R.id.sav_company_profile:
                //公司简介
                if (aboutUsUrl != null) {
                    FragmentUtils.addFragment(getFragmentManager(), WebViewFragment.newInstance("公司简介", aboutUsUrl), BaseActivity.FCID);
                }
                break;
            case R.id.sav_service_agreement:
                //跳转到服务协议页面
                if (agreementUrl != null) {
                    FragmentUtils.addFragment(getFragmentManager(), WebViewFragment.newInstance("服务协议", agreementUrl), BaseActivity.FCID);
                }
                break;
        }
    }

    /**
     * Overwrites both stored addresses, so a null getter result makes the matching entry ignore
     * taps again.
     */
    @Override
    public void requestAboutUsSuccess(AboutUsBean aboutUsBean) {
        //请求成功，保存参数
        aboutUsUrl = aboutUsBean.getAboutUsUrl();
        agreementUrl = aboutUsBean.getAgreementUrl();
    }

    @Override
    public void requestAboutFailed(String errMsg) {
        showToast(errMsg);
    }
}
