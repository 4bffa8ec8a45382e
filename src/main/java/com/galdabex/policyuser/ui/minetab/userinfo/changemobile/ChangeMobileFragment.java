/*
 * Screen where the user types a phone number and an SMS code to change the account's mobile
 * number. Text watchers on both fields enable the finish button only while both fields are
 * non-blank. The phone watcher also enables the send-code label once the number passes
 * CodeUtil.isMobileNumber. Clicks go to ChangeMobilePresenter, whose callbacks either start a
 * 60-second countdown after a code is sent or, on success, post an MdfPhone event and pop this
 * fragment. The nmc argument from newInstence is passed unchanged with the modify request.
 */
package com.galdabex.policyuser.ui.minetab.userinfo.changemobile;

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

import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.MdfPhone;
import com.galdabex.policyuser.bean.MsgCodeBean;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.utils.CodeUtil;
import com.galdabex.policyuser.widget.ClearableEditText;
import com.galdabex.policyuser.widget.LoadingButton;
import com.galdabex.policyuser.widget.TimingTextView;

import org.greenrobot.eventbus.EventBus;

public class ChangeMobileFragment extends BaseMvpFragment<ChangeMobilePresenter> implements ChangeMobileContract.View {


    @BindView(R.id.edt_mobile)
    ClearableEditText telephoneEditText;
    @BindView(R.id.edt_msgcode)
    ClearableEditText codeEditText;
    @BindView(R.id.send_code_textview)
    TimingTextView sendCodeTextView;
    Unbinder unbinder;
    @BindView(R.id.lbtn_next)
    LoadingButton loginButton;


    /**
     * Last phone number that passed the check in setSendMsgTextStatus. It stays null until a valid
     * number is typed and is not cleared when the field later turns invalid, so the finish click
     * sends whatever number was last valid.
     */
    private String mTelephone;

    private String mCode;

    private String mNmc;

    /**
     * Stores nmc in the argument bundle under the same "nmc" key that handleBundle reads back into
     * mNmc.
     */
    public static ChangeMobileFragment newInstence(String nmc){
        ChangeMobileFragment changeMobileFragment = new ChangeMobileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("nmc",nmc);
        changeMobileFragment.setArguments(bundle);
        return changeMobileFragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        mNmc = bundle.getString("nmc");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_mobile;
    }

    /**
     * Runs before any input: the finish button starts disabled at half alpha, and the countdown is
     * capped at 60 with auto refresh off.
     */
    @Override
    public void initView(View view) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("验证更换号码");
        loginButton.setText("完成");
        telephoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes the send-code label before the button rule, so a single edit updates
                // both. Example: a non-blank phone with a blank code leaves the button disabled at
                // alpha 0.5.
                setSendMsgTextStatus();
                if (telephoneEditText.getText().toString().trim().length() != 0
                        && codeEditText.getText().toString().trim().length() != 0) {
                    loginButton.setEnabled(true);
                    loginButton.setAlpha(1);
                } else {
                    loginButton.setEnabled(false);
                    loginButton.setAlpha(0.5F);
                }
            }
        });
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same both-fields rule as the phone watcher. It is needed here too because either
                // field may be the last one filled.
                if (telephoneEditText.getText().toString().trim().length() != 0
                        && codeEditText.getText().toString().trim().length() != 0) {
                    loginButton.setEnabled(true);
                    loginButton.setAlpha(1);
                } else {
                    loginButton.setEnabled(false);
                    loginButton.setAlpha(0.5F);
                }
            }

        };

        codeEditText.addTextChangedListener(textWatcher);

        sendCodeTextView.setOnTimingListener(new TimingTextView.OnTimingListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onTiming(String hour, String minute, String second, TextView textView) {
                // Each tick shows the remaining seconds. onFinish restores the label, re-enables
                // it and recolours it orange, whatever the current phone text is.
                textView.setText(second + "s后重发");
            }

            @Override
            public void onFinish() {
                sendCodeTextView.setText("获取验证码");
                sendCodeTextView.setEnabled(true);
                sendCodeTextView.setTextColor(getResources().getColor(R.color.text_color_orange));
            }
        });
        // The 60 here matches the "60s" text that requestMsgCodeSuccess sets before calling start.
        sendCodeTextView.setMaxTime(60);
        sendCodeTextView.setIsAutoRefresh(false);

        loginButton.setEnabled(false);
        loginButton.setAlpha(0.5F);

    }

    /**
     * Validates and stores the untrimmed field text, while the click handler trims before
     * validating. A number with surrounding spaces can therefore differ between the two paths.
     */
    private void setSendMsgTextStatus() {
        if (telephoneEditText.getText().toString().trim().length() != 0
                && CodeUtil.isMobileNumber(telephoneEditText.getText().toString())) {
            mTelephone = telephoneEditText.getText().toString();
            sendCodeTextView.setEnabled(true);
            sendCodeTextView.setTextColor(getResources().getColor(R.color.text_color_orange));
        } else {
            sendCodeTextView.setEnabled(false);
            sendCodeTextView.setTextColor(getResources().getColor(R.color.light_text_color));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the root built by super.onCreateView, and the Unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown before unbind, because unbind sets sendCodeTextView to null.
        if (sendCodeTextView != null) {
            sendCodeTextView.stop();
        }
        unbinder.unbind();
    }

    @OnClick({R.id.send_code_textview, R.id.lbtn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_code_textview:
                // Checks the trimmed number again on click, showing a toast for an empty or
                // malformed number instead of sending the request.
                String telephone = telephoneEditText.getText().toString().trim();
                if (TextUtils.isEmpty(telephone)) {
                    showToast("号码不能为空哦!");
                    return;
                }
                if (!CodeUtil.isMobileNumber(telephone)) {
                    showToast("请填写正确的手机号哦!");
                    return;
                }
                mPresenter.requestMsgCode("gate.user.smsSend",telephone);

                break;
            case R.id.lbtn_next:
                // Sends mNmc, the recorded mTelephone and the trimmed code as nmc, om and omc. The
                // button only guarantees that both fields are non-blank; the code's format is not
                // checked.
                mCode = codeEditText.getText().toString().trim();
                mPresenter.requestMdfMobile("gate.user.mdfMobile",mNmc,mTelephone,mCode);
                break;
        }
    }


    @Override
    public void requestMsgCodeSuccess(MsgCodeBean msgCodeBean) {
        // The label is disabled and the countdown started only after the server confirms the send,
        // so a failed request leaves it clickable for a retry.
        sendCodeTextView.setText("60s后重发");
        sendCodeTextView.setTextColor(getResources().getColor(R.color.light_text_color));
        sendCodeTextView.setEnabled(false);
        sendCodeTextView.start();
    }

    @Override
    public void requestMsgCodeFailed(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void requestMdfSuccess(NullData nullData) {
        showToast("修改成功!");
        // Posts MdfPhone so any EventBus subscriber learns of the change, then pops this fragment
        // off the back stack.
        EventBus.getDefault().post(new MdfPhone());
        FragmentUtils.popFragment(getFragmentManager());
    }

    @Override
    public void requestMdfFailed(String errMsg) {
        showToast(errMsg);
    }
}
