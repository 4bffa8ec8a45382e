/*
 * Requests an SMS code while a loading dialog is shown. The mobile is wrapped in a JSON object,
 * URL-encoded, and sent with the given method name through ApiHelper. Success hands the bean to
 * the view, failure hands over the error message, and onRtCommon dismisses the dialog. Every
 * callback first checks that view is still non-null.
 */
package com.galdabex.policyuser.ui.minetab.userinfo.confirmation;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.MsgCodeBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class ConfirmationPresenter extends ConfirmationContract.Presenter {

    @Override
    void requestMsgCode(String method, String mobile) {
        view.showLoadingDialog("发送中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // For mobile "13800000000", Gson on this map yields {"mobile":"13800000000"}, which is
        // then URL-encoded as the request form.
        String formString = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestPhoneCode(method, URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<MsgCodeBean>() {
            @Override
            public void onRtResponse(MsgCodeBean msgCodeBean) {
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
                if (view != null) {
                    view.dismissLoadingDialog();
                }
            }
        });
    }
}
