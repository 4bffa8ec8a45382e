/*
 * Runs the SMS-code login screen. Text watchers on the phone and code fields keep the login button
 * and the send-code label enabled only when their inputs allow it. After a code is sent, the
 * send-code label runs a 60-second TimingTextView countdown. Clicks go to LoginPresenter. On
 * success the login flag is stored, LoginSuccess is posted on EventBus and the fragment pops
 * itself.
 */
package com.galdabex.policyuser.ui.minetab.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.whr.lib.baseui.helper.UiCoreHelper;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.app.App;
import com.galdabex.policyuser.bean.MsgCodeBean;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.event.LoginSuccess;
import com.galdabex.policyuser.ui.main.WebViewFragment;
import com.galdabex.policyuser.utils.CodeUtil;
import com.galdabex.policyuser.widget.ClearableEditText;
import com.galdabex.policyuser.widget.LoadingButton;
import com.galdabex.policyuser.widget.TimingTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页面
 */

public class LoginFragment extends BaseMvpFragment<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.telephone_edittext)
    ClearableEditText telephoneEditText;
    @BindView(R.id.code_edittext)
    ClearableEditText codeEditText;
    @BindView(R.id.send_code_textview)
    TimingTextView sendCodeTextView;
    @BindView(R.id.lbtn_login)
    LoadingButton loginButton;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    Unbinder unbinder;
    /**
     * The last number that passed the send-code check, stored untrimmed.
     */
    private String mTelephone;
    private int mLoginType;
    private String mMsgCode;
    private String mUserAgreement;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initView(View view) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mViewHeaderLine.setVisibility(View.GONE);
        mHeaderView.setBackground(getResources().getDrawable(R.drawable.side_toolbar));
        // The phone watcher rechecks both the send-code label and the login button, while the code
        // field's watcher only touches the login button.
        telephoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setSendMsgTextStatus();//设置验证码可以点击与否的方法
                // Login is enabled once both fields hold non-whitespace text; the number's format
                // is checked only on click.
                if (telephoneEditText.getText().toString().trim().length() != 0 && codeEditText.getText().toString()
                        .trim().length() != 0) {
                    loginButton.setEnabled(true);
                    loginButton.setAlpha(1.0f); //SDK 11以上才能使用
                } else {
                    loginButton.setEnabled(false); // 不响应点击事件
                    loginButton.setAlpha(0.5f);
                }
            }
        });

        // Used only for the code field; phone changes are already handled by the watcher above.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (telephoneEditText.getText().toString().trim().length() != 0 && codeEditText.getText().toString()
                        .trim()
                        .length()
                        != 0) {
                    loginButton.setEnabled(true);
                    loginButton.setAlpha(1.0f); //SDK 11以上才能使用
                } else {
                    loginButton.setEnabled(false); // 不响应点击事件
                    loginButton.setAlpha(0.5f);
                }
            }
        };
        codeEditText.addTextChangedListener(textWatcher);

        // Updates the label on each tick and restores it when the countdown ends.
        sendCodeTextView.setOnTimingListener(new TimingTextView.OnTimingListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onTiming(String hour, String minute, String second, TextView textView) {
                // Only the seconds part is shown, so with 42 seconds left the label reads
                // "42s后重发".
                textView.setText(second + "s后重发");
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the label comes back, and a new code can be requested
                // for a valid number.
                sendCodeTextView.setText("获取验证码");
                setSendMsgTextStatus();
            }
        });
        // Sixty seconds, matching the label that requestMsgCodeSuccess sets before it calls start.
        sendCodeTextView.setMaxTime(60);
        sendCodeTextView.setIsAutoRefresh(false);
        // Starts disabled because the watchers only run after a field changes.
        loginButton.setEnabled(false); // 不响应点击事件
        loginButton.setAlpha(0.5f);
    }

    /**
     * 设置短信验证码的按钮状态
     */
    private void setSendMsgTextStatus() {
        // Enabled only for a non-blank number that CodeUtil accepts once trimmed, and never while
        // the countdown runs.
        if (!sendCodeTextView.isTiming() && telephoneEditText.getText().toString().trim().length() != 0 && CodeUtil.isMobileNumber(telephoneEditText
                .getText()
                .toString().trim())) {
            mTelephone = telephoneEditText.getText().toString();
            sendCodeTextView.setEnabled(true);
            // Orange marks the label as tappable; the grey in the else branch marks it as not.
            sendCodeTextView.setTextColor(getResources().getColor(R.color.text_color_orange));
        } else {
            sendCodeTextView.setEnabled(false);
            sendCodeTextView.setTextColor(getResources().getColor(R.color.light_text_color));
        }
    }

    /**
     * 请求短信验证码成功
     *
     * @param msgCodeBean
     */
    @Override
    public void requestMsgCodeSuccess(MsgCodeBean msgCodeBean) {
        sendCodeTextView.setText("60s后重发");
        sendCodeTextView.setTextColor(getResources().getColor(R.color.light_text_color));
        // Disabled before start, so no second request can be sent while counting; onFinish enables
        // it again through setSendMsgTextStatus.
        sendCodeTextView.setEnabled(false);
        sendCodeTextView.start();
    }

    @Override
    public void requestMsgCodeFailed(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void loginSuccess(NullData nullData) {
        showToast("登录成功!");
        // Stores the flag and informs the UiCoreHelper proxy before posting LoginSuccess, then
        // pops this fragment off the back stack.
        App.saveBoolean("isLogin", true);
        UiCoreHelper.getProxy().login(true);
        EventBus.getDefault().post(new LoginSuccess());
        FragmentUtils.popFragment(getFragmentManager());
    }

    @Override
    public void loginFailed(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds the @BindView fields and the @OnClick handler to the root view the
        // base class returned.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown is stopped before unbind, because ButterKnife's unbind sets the bound
        // fields to null.
        if (sendCodeTextView != null) {
            sendCodeTextView.stop();
        }
        unbinder.unbind();
    }

    @OnClick({R.id.lbtn_login, R.id.send_code_textview, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lbtn_login:
                String telephone = telephoneEditText.getText().toString().trim();
                mMsgCode = codeEditText.getText().toString().trim();
                // Login checks for an empty number first, then the CodeUtil format; the code has
                // no check here and is sent trimmed, and the button is only enabled while it is
                // non-empty.
                if (TextUtils.isEmpty(telephone)) {
                    showToast("号码不能为空哦!");
                } else if (!CodeUtil.isMobileNumber(telephone)) {
                    showToast("请输入正确的手机号!");
                } else {
                    // The trimmed number and code go to the gate.user.loginBySms api.
                    mPresenter.loginPhone("gate.user.loginBySms", telephone, mMsgCode);
                }
                break;
            case R.id.send_code_textview:
                String mobile = telephoneEditText.getText().toString().trim();
                // Only emptiness is checked here: the label is enabled only for a number CodeUtil
                // accepts, and Android does not deliver clicks to a disabled view.
                if (TextUtils.isEmpty(mobile)) {
                    showToast("号码不能为空哦!");
                } else {
                    // Sends the trimmed number to gate.user.smsSend; on success,
                    // requestMsgCodeSuccess starts the countdown.
                    mPresenter.requestMsgCode("gate.user.smsSend", mobile);
                }
                break;
            case R.id.tv_agreement:
                turnToWebViewFragment("http://web.example/borrow.html", "用户协议");
                break;
        }
    }

    private void turnToWebViewFragment(String url, String title) {
        // Opens the agreement page in a WebViewFragment placed in BaseActivity.FCID through
        // FragmentUtils.
        FragmentUtils.addFragment(getFragmentManager(), WebViewFragment.newInstance(title, url), BaseActivity.FCID);
    }
}
