/*
 * Phone-number and SMS-code login screen. Text watchers on the two inputs enable the login button
 * only while both trimmed fields are non-empty. The phone watcher also enables the send-code
 * control only for a number that passes CodeUtil.isMobileNumber. Clicks go to the presenter. When
 * a code is sent, the presenter's callback starts a 60-second resend countdown. When login
 * succeeds, it stores a logged-in flag, posts a LoginSuccess event and opens MainActivity. The
 * countdown is stopped in onDestroyView before ButterKnife unbinds the views.
 */
package com.galdabex.policyuser.ui.minetab.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.app.App;
import com.galdabex.policyuser.bean.MsgCodeBean;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.event.LoginSuccess;
import com.galdabex.policyuser.ui.main.MainActivity;
import com.galdabex.policyuser.ui.main.WebViewFragment;
import com.galdabex.policyuser.utils.CodeUtil;
import com.galdabex.policyuser.widget.LoadingButton;
import com.galdabex.policyuser.widget.TimingTextView;

import org.greenrobot.eventbus.EventBus;

//手机验证码登录
public class LoginTwoFragment extends BaseMvpFragment<LoginPresenter> implements LoginContract.View {

    /**
     * Bound by ButterKnife in onCreateView and cleared by unbind() in onDestroyView, so these
     * views can only be used between those two calls.
     */
    @BindView(R.id.telephone_edittext)
    EditText telephoneEditText;
    @BindView(R.id.code_edittext)
    EditText codeEditText;
    @BindView(R.id.send_code_textview)
    TimingTextView sendCodeTextView;
    @BindView(R.id.lbtn_login)
    LoadingButton loginButton;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    Unbinder unbinder;
    /**
     * Set by setSendMsgTextStatus each time the trimmed phone text passes the mobile-number check.
     * The invalid and empty branches never reset it, so it keeps the last valid number.
     */
    private String mTelephone;
    /**
     * Filled from the trimmed code field on each login click, just before the presenter call.
     */
    private String mMsgCode;
    private String mUserAgreement;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initView(View view) {
        mHeaderView.setVisibility(View.GONE);
        mViewHeaderLine.setVisibility(View.GONE);
        mTvHeaderTitle.setText("登录");
        // The phone watcher does two jobs. It refreshes the send-code control and it recomputes
        // the login button, because a change to either field can flip the button.
        telephoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setSendMsgTextStatus();
                if (telephoneEditText.getText().toString().trim().length() == 0
                        || codeEditText.getText().toString().trim().length() == 0) {
                    loginButton.setEnabled(false);
                    loginButton.setAlpha(0.5f);
                } else {
                    loginButton.setEnabled(true);
                    loginButton.setAlpha(1);
                }
            }
        });
        // The code field affects only the login button, so its watcher skips the send-code
        // refresh. The rule is the same: a phone of three spaces trims to length 0, which keeps
        // the button disabled at alpha 0.5.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (telephoneEditText.getText().toString().trim().length() == 0
                        || codeEditText.getText().toString().trim().length() == 0) {
                    loginButton.setEnabled(false);
                    loginButton.setAlpha(0.5f);
                } else {
                    loginButton.setEnabled(true);
                    loginButton.setAlpha(1);
                }
            }
        };
        codeEditText.addTextChangedListener(textWatcher);
        // Each tick shows the remaining seconds. On finish the prompt text returns and the control
        // is enabled and turned blue again, without rechecking the phone number.
        sendCodeTextView.setOnTimingListener(new TimingTextView.OnTimingListener() {
            @Override
            public void onTiming(String hour, String minute, String second, TextView textView) {
                textView.setText(second + "s后重发");
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                sendCodeTextView.setText("获取验证码");
                sendCodeTextView.setEnabled(true);
                sendCodeTextView.setTextColor(getResources().getColor(R.color.dodgerblue));
            }
        });
        // The countdown runs for 60 seconds, but it starts in requestMsgCodeSuccess, not here.
        sendCodeTextView.setMaxTime(60);
        sendCodeTextView.setIsAutoRefresh(false);
        // The button starts off at half opacity until the watchers see both fields filled.
        loginButton.setEnabled(false);
        loginButton.setAlpha(0.5f);

    }

    /**
     * Empty number: disabled and grey. Valid mobile number: enabled, blue, and stored in
     * mTelephone. Anything else: disabled. Both checks take the trimmed text.
     */
    private void setSendMsgTextStatus() {
        if (telephoneEditText.getText().toString().trim().length() == 0) {
            sendCodeTextView.setEnabled(false);
            sendCodeTextView.setTextColor(getResources().getColor(R.color.light_text_color));
        } else if (CodeUtil.isMobileNumber(telephoneEditText.getText().toString().trim())) {
            mTelephone = telephoneEditText.getText().toString().trim();
            sendCodeTextView.setEnabled(true);
            sendCodeTextView.setTextColor(getResources().getColor(R.color.dodgerblue));
        } else {
            sendCodeTextView.setEnabled(false);
            sendCodeTextView.setTextColor(getResources().getColor(R.color.light_text_color));
        }
    }

    @Override
    public void requestMsgCodeSuccess(MsgCodeBean msgCodeBean) {
        // Shows the full 60 seconds at once, then greys and disables the control so no second
        // request can be sent until onFinish enables it again.
        sendCodeTextView.setText("60s后重发");
        sendCodeTextView.setTextColor(getResources().getColor(R.color.light_text_color));
        sendCodeTextView.setEnabled(false);
        sendCodeTextView.start();
    }

    @Override
    public void requestMsgCodeFailed(String errMsg) {
        // On failure the countdown is not started, so the send-code control keeps its current
        // state and a retry is possible.
        showToast(errMsg);
    }

    @Override
    public void loginSuccess(NullData nullData) {
        showToast("登录成功!");
        // Stores 1 under "islogin" through App. Then it posts LoginSuccess on the default EventBus
        // so subscribers can react, and finally opens MainActivity.
        App.saveInt("islogin",1);
        EventBus.getDefault().post(new LoginSuccess());
        MainActivity.startActivity(getContext());

    }

    @Override
    public void loginFailed(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds to the root view that super.onCreateView produced. The Unbinder is kept so
        // onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is stopped before unbind() because unbinding sets the bound fields back to
        // null. The null check covers a view that was never bound.
        if (sendCodeTextView != null) {
            sendCodeTextView.stop();
        }
        unbinder.unbind();
    }

    @OnClick({R.id.lbtn_login, R.id.send_code_textview, R.id.tv_agreement})
    public void onViewClicked(View view) {
        // Send-code rejects only an empty number here, because the control is enabled only after
        // the number has passed isMobileNumber.
        switch (view.getId()) {
            case R.id.send_code_textview:
                String telephone = telephoneEditText.getText().toString().trim();
                if (TextUtils.isEmpty(telephone)){
                    showToast("号码不能为空哦!");
                } else {
                    mPresenter.requestMsgCode("gate.user.smsSend",
                            telephone);
                }
                break;
            case R.id.lbtn_login:
                // Login checks first that the number is not empty and then that it is well formed.
                // The code itself is not checked here, because the button stays disabled while the
                // code field is empty.
                String mobile = telephoneEditText.getText().toString().trim();
                mMsgCode = codeEditText.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)){
                    showToast("号码不能为空哦!");
                }else if (!CodeUtil.isMobileNumber(mobile)) {
                    showToast("请输入正确的手机号!");
                }else {
                    mPresenter.loginPhone("gate.user.loginBySms", mobile, mMsgCode);
                }
                break;
            case R.id.tv_agreement:
                // Opens the user agreement page in a WebViewFragment, with the given title.
                turnToWebViewFragment("https://www.baidu.com/","用户协议");
                break;
        }
    }

    private void turnToWebViewFragment(String url,String title) {
        // Adds the new fragment into the BaseActivity.FCID container, using the manager returned
        // by getFragmentManager().
        FragmentUtils.addFragment(getFragmentManager(), WebViewFragment.newInstance(title, url), BaseActivity.FCID);
    }
}
