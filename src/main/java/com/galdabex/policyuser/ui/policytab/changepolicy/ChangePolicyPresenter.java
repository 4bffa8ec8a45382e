/*
 * Implements the change-policy requests: each call builds its fields, enqueues the gateway request
 * and sends each outcome to the matching view callback. Only the commit request shows a loading
 * dialog. It opens the dialog before sending and closes it in onRtCommon, while the two read
 * requests leave onRtCommon empty.
 */
package com.galdabex.policyuser.ui.policytab.changepolicy;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.OssAliBean;
import com.galdabex.policyuser.bean.PolicyDetailBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

/**
 * Every request builds one flat map, turns it into JSON, URL-encodes it and passes it with api.
 */
public class ChangePolicyPresenter extends ChangePolicyContract.Presenter {

    @Override
    void requestOssUploadInfo(String api,int type) {
        HashMap<String, String> form = new HashMap<>();
        // type becomes text, so type 2 is sent as {"type":"2"} before URL-encoding.
        form.put("type", String.valueOf(type));
        String formString = new Gson().toJson(form);
        attchCall(ApiHelper.api().requestAliOssUploadInfo(api, URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<OssAliBean>() {
            @Override
            public void onRtResponse(OssAliBean ossAliBean) {
                // The parsed OssAliBean goes to the view unchanged; on failure only the error
                // message is passed on.
                view.requestOssInfoSuccess(ossAliBean);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestOssInfoFailed(errmsg);
            }

            @Override
            public void onRtCommon() {

            }
        });
    }

    @Override
    void requestPolicyDetail(String api,String id) {
        HashMap<String, String> form = new HashMap<>();
        form.put("id", id);
        String formString = new Gson().toJson(form);
        attchCall(ApiHelper.api().requestPolicyDetail(api, URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<PolicyDetailBean>() {
            @Override
            public void onRtResponse(PolicyDetailBean bean) {
                // The parsed detail goes to the view unchanged; on failure only the error message
                // is passed on.
                view.requestPolicyDetailSuccess(bean);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestPolicyDetailFailed(errmsg);
            }

            @Override
            public void onRtCommon() {

            }
        });
    }

    @Override
    void requestCommitChange(String api,String id, String imagePath, String memo) {
        // Shown before the body is built, so the dialog covers the whole round trip; only
        // onRtCommon dismisses it.
        view.showLoadingDialog("上传中..");
        // Three keys in a HashMap, so the JSON field order follows hash iteration rather than the
        // order of the put calls.
        HashMap<String, String> form = new HashMap<>();
        form.put("id", id);
        form.put("imagePath",imagePath);
        form.put("phone",memo);
        String formString = new Gson().toJson(form);
        attchCall(ApiHelper.api().requestChangePolicy(api, URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<NullData>() {
            @Override
            public void onRtResponse(NullData data) {
                view.requestCommitSuccess(data);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestCommitFailed(errmsg);
            }

            @Override
            public void onRtCommon() {
                view.dismissLoadingDialog();
            }
        });
    }
}
