/*
 * Drives a screen that confirms the user's current mobile number by SMS before the change-mobile
 * step. The number comes in through the arguments and fills the phone field. Text watchers then
 * enable the send-code link and the next button only when the inputs allow. Tapping send asks the
 * presenter for a code; on success the returned code is stored and the countdown starts. Next
 * works only once a code has arrived and opens the change-mobile fragment. A MdfPhone event on
 * EventBus pops the fragment manager's stack, and binding and registration made in onCreateView
 * are undone in onDestroyView.
 */
package com.galdabex.policyuser.ui.minetab.userinfo.confirmation;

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
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.MdfPhone;
import com.galdabex.policyuser.bean.MsgCodeBean;
import com.galdabex.policyuser.ui.minetab.userinfo.changemobile.ChangeMobileFragment;
import com.galdabex.policyuser.utils.CodeUtil;
import com.galdabex.policyuser.widget.ClearableEditText;
import com.galdabex.policyuser.widget.LoadingButton;
import com.galdabex.policyuser.widget.TimingTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmationFragment extends BaseMvpFragment<ConfirmationPresenter> implements ConfirmationContract.View {
    @BindView(R.id.edt_mobile)
    ClearableEditText telephoneEditText;
    @BindView(R.id.edt_msgcode)
    ClearableEditText codeEditText;
    @BindView(R.id.send_code_textview)
    TimingTextView sendCodeTextView;
    @BindView(R.id.lbtn_next)
    LoadingButton loginButton;
    Unbinder unbinder;
    /**
     * Last phone text that passed the mobile check in setSendMsgTextStatus.
     */
    private String mTelephone;
    /**
     * Number read from the "mobile" argument; used only to prefill the phone field.
     */
    private String mMobile;
    /**
     * Stays null until requestMsgCodeSuccess stores the server's code, and the next button checks
     * it before moving on.
     */
    private String mMsgCode;

    /**
     * Stores the number under the same "mobile" key that handleBundle reads back.
     */
    public static ConfirmationFragment newInstence(String mobile) {
        ConfirmationFragment confirmationFragment = new ConfirmationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        confirmationFragment.setArguments(bundle);
        return confirmationFragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        // A missing key only shows a toast and does not stop the method; getString then yields
        // null and the phone field is set empty.
        if (!bundle.containsKey("mobile")) {
            showToast("数据有误");
        }
        mMobile = bundle.getString("mobile");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_mobile;
    }

    @Override
    public void initView(View view) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("验证原号码");
        loginButton.setText("下一步");
        // Filled before any watcher is attached, so the prefill does not run setSendMsgTextStatus
        // or the button check.
        telephoneEditText.setText(mMobile);
        telephoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone watcher also refreshes the send-code link, which the code watcher
                // below does not.
                setSendMsgTextStatus();
                // Next is enabled only when both trimmed fields are non-empty; a phone value with
                // a code of "  " keeps it disabled at half opacity.
                if (telephoneEditText.getText().toString().trim().length() == 0 || codeEditText.getText().toString().trim().length() == 0) {
                    loginButton.setEnabled(false);
                    loginButton.setAlpha(0.5f);
                } else {
                    loginButton.setEnabled(true);
                    loginButton.setAlpha(1f);
                }
            }
        });
        // Same enable rule as the phone watcher, rechecked when the code text changes.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (telephoneEditText.getText().toString().trim().length() == 0 || codeEditText.getText().toString().trim().length() == 0) {
                    loginButton.setEnabled(false);
                    loginButton.setAlpha(0.5f);
                } else {
                    loginButton.setEnabled(true);
                    loginButton.setAlpha(1f);
                }
            }
        };
        codeEditText.addTextChangedListener(textWatcher);

        TimingTextView.OnTimingListener onTimingListener = new TimingTextView.OnTimingListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onTiming(String hour, String minute, String second, TextView tv) {
                // Each tick shows the remaining seconds from the widget, e.g. "42s后重发".
                tv.setText(second + "s后重发");
            }

            // When the countdown ends the link becomes tappable again with the orange colour, so a
            // new code can be requested.
            @Override
            public void onFinish() {
                sendCodeTextView.setText("获取验证码");
                sendCodeTextView.setEnabled(true);
                sendCodeTextView.setTextColor(getResources().getColor(R.color.text_color_orange));
            }
        };
        sendCodeTextView.setOnTimingListener(onTimingListener);
        // Sixty seconds matches the "60s后重发" label that requestMsgCodeSuccess sets before starting
        // the countdown.
        sendCodeTextView.setMaxTime(60);
        sendCodeTextView.setIsAutoRefresh(false);
        // Next starts disabled because the prefilled number never reached the watchers.
        loginButton.setEnabled(false);
        loginButton.setAlpha(0.5f);
    }

    private void setSendMsgTextStatus() {
        // Only the emptiness test trims; the format check and the stored mTelephone use the raw
        // text.
        if (telephoneEditText.getText().toString().trim().length() != 0 && CodeUtil.isMobileNumber(telephoneEditText.getText().toString())) {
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
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view that super returns, so the bound fields exist only after
        // super.onCreateView.
        unbinder = ButterKnife.bind(this, view);
        // Registration lets mdfMobileSuccess receive events and is paired with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Stopped before unbind, which nulls the bound fields.
        if (sendCodeTextView != null) {
            sendCodeTextView.stop();
        }
        unbinder.unbind();
    }


    @OnClick({R.id.send_code_textview, R.id.lbtn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_code_textview:
                // Send re-validates the trimmed number on its own: empty text and a bad format
                // each show a toast and return without a request.
                String telephone = telephoneEditText.getText().toString().trim();
                if (TextUtils.isEmpty(telephone)) {
                    showToast("号码不能为空哦!");
                    return;
                }

                if (!CodeUtil.isMobileNumber(telephone)) {
                    showToast("请填写正确的手机号哦!");
                    return;
                }
                // The method name tells the API which operation to run; the presenter passes it
                // through unchanged.
                mPresenter.requestMsgCode("gate.user.smsSend", telephone);
                break;
            case R.id.lbtn_next:
                // This checks that a send has succeeded, not that the typed code matches mMsgCode.
                if (mMsgCode == null) {
                    showToast("请先获取验证码");
                    return;
                }
                // The typed code goes on as nmc; the server checks it against the code it sent.
                FragmentUtils.addFragment(getFragmentManager(), ChangeMobileFragment.newInstence(codeEditText.getText().toString().trim()), BaseActivity.FCID);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mdfMobileSuccess(MdfPhone mdfPhone) {
        // MAIN thread mode delivers the event on the UI thread, where the fragment transaction can
        // run.
        FragmentUtils.popFragment(getFragmentManager());
    }

    @Override
    public void requestMsgCodeSuccess(MsgCodeBean msgCodeBean) {
        mMsgCode = msgCodeBean.getCode();
        // The label is set at once so it shows before the first tick, and the link is disabled to
        // block repeat sends until onFinish.
        sendCodeTextView.setText("60s后重发");
        sendCodeTextView.setTextColor(getResources().getColor(R.color.light_text_color));
        sendCodeTextView.setEnabled(false);
        sendCodeTextView.start();
    }

    @Override
    public void requestMsgCodeFailed(String errMsg) {
        // On failure the countdown never starts, so the link stays as it was and the user can
        // retry.
        showToast(errMsg);
    }
}
