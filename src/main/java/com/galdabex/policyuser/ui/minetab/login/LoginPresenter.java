/*
 * Builds the SMS-code and login requests. Each one puts its fields in a map, turns it into JSON
 * with Gson, passes it through URLEncoderUtils.getEnCode and sends it with the api name via
 * ApiHelper, wrapped by attchCall and enqueued. Both show a loading dialog first, leave its
 * dismissal to onRtCommon, and pass their results to the view.
 */
package com.galdabex.policyuser.ui.minetab.login;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.MsgCodeBean;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends LoginContract.Presenter {
    @Override
    void requestMsgCode(final String api, final String mobile) {
        view.showLoadingDialog("发送中...");
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        Gson gson = new Gson();
        String formString = gson.toJson(map);
        attchCall(ApiHelper.api().requestPhoneCode(api, URLEncoderUtils.getEnCode(formString))).enqueue(new
                                                                                                           RtCallback<MsgCodeBean>() {
            @Override
            public void onRtResponse(MsgCodeBean msgCodeBean) {
                // Result callbacks for the code request reach the view only while it is non-null.
                if (view != null) {
                    view.requestMsgCodeSuccess(msgCodeBean);
                }
            }

            @Override
            public void onRtFailure(String errmsg) {
                if (view != null) {
                    view.requestMsgCodeFailed(errmsg);
                }
            }

            @Override
            public void onRtCommon() {
                // Dismissal lives here, so neither result branch has to close the dialog.
                view.dismissLoadingDialog();
            }
        });
    }

    @Override
    void loginPhone(final String api, final String mobile, String validCode) {
        view.showLoadingDialog("登录中...");
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // Two fields, mobile and validCode, both already trimmed by LoginFragment.
        map.put("validCode", validCode);
        Gson gson = new Gson();
        String formString = gson.toJson(map);
        attchCall(ApiHelper.api().requestPhoneLogin(api, URLEncoderUtils.getEnCode(formString))).enqueue(new
                                                                                                           RtCallback<NullData>() {
            @Override
            public void onRtResponse(NullData nullData) {
                // Success ends in LoginFragment.loginSuccess, which stores the login flag and
                // closes the screen.
                view.loginSuccess(nullData);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.loginFailed(errmsg);
            }

            @Override
            public void onRtCommon() {
                view.dismissLoadingDialog();
            }
        });
    }
}
