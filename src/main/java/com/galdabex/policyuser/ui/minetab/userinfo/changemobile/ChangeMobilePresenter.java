/*
 * Sends the two change-mobile requests. Each call puts its fields in a HashMap, serialises them to
 * JSON with Gson, URL-encodes the JSON through URLEncoderUtils and sends it through ApiHelper
 * under the given api name. Every call is registered with attchCall and shows a loading dialog
 * that onRtCommon dismisses. Results go to the matching success or failure callback on the view.
 */
package com.galdabex.policyuser.ui.minetab.userinfo.changemobile;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.MsgCodeBean;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class ChangeMobilePresenter extends ChangeMobileContract.Presenter {
    @Override
    void requestMsgCode(String api, String mobile) {
        view.showLoadingDialog("发送中...");
        HashMap<String,String> data = new HashMap<>();
        // Example: mobile "x" becomes {"mobile":"x"} before it is encoded.
        data.put("mobile",mobile);
        String formString = new Gson().toJson(data);
        attchCall(ApiHelper.api().requestPhoneCode(api, URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<MsgCodeBean>() {
            @Override
            public void onRtResponse(MsgCodeBean msgCodeBean) {
                // The view may be detached by the time the response arrives, so these callbacks
                // check it for null first.
                if (view != null){
                    view.requestMsgCodeSuccess(msgCodeBean);
                }
            }

            @Override
            public void onRtFailure(String errmsg) {
                if (view != null){
                    view.requestMsgCodeFailed(errmsg);
                }
            }

            @Override
            public void onRtCommon() {
                view.dismissLoadingDialog();
            }
        });
    }

    @Override
    void requestMdfMobile(String api, String nmc, String om, String omc) {
        view.showLoadingDialog("请稍等..");
        HashMap<String,String> data = new HashMap<>();
        // nmc, om and omc receive the fragment's mNmc, recorded phone and typed code. HashMap does
        // not fix the order of keys in the JSON.
        data.put("nmc",nmc);
        data.put("om",om);
        data.put("omc",omc);
        String formString = new Gson().toJson(data);
        attchCall(ApiHelper.api().requestMdfMobile(api, URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<NullData>() {
            @Override
            public void onRtResponse(NullData nullData) {
                view.requestMdfSuccess(nullData);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestMdfFailed(errmsg);
            }

            @Override
            public void onRtCommon() {
                view.dismissLoadingDialog();
            }
        });
    }
}
