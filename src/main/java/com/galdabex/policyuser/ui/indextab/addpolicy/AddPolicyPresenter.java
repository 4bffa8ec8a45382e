/*
 * Each request builds a small JSON body with Gson, passes it through URLEncoderUtils.getEnCode and
 * enqueues the ApiHelper call wrapped by attchCall. Results go back to the view through the
 * contract's paired callbacks. Only the add-policy request shows a loading dialog.
 */
package com.galdabex.policyuser.ui.indextab.addpolicy;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.OssAliBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class AddPolicyPresenter extends AddPolicyContract.Presenter {

    @Override
    void requestOssUploadInfo(String api, int type) {

        HashMap<String, String> map = new HashMap<>();
        // The type is sent as a string, so type 3 becomes the body {"type":"3"}.
        map.put("type", String.valueOf(type));
        String jsonstr = new Gson().toJson(map);

        attchCall(ApiHelper.api().requestAliOssUploadInfo(api, URLEncoderUtils.getEnCode(jsonstr))).enqueue(new RtCallback<OssAliBean>() {
            @Override
            public void onRtResponse(OssAliBean bean) {
                view.requestOssInfoSuccess(bean);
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
    void requestAddPolicy(String api, String phone, String imagePath) {
        // Shown before the call is built. Its only dismissal is in onRtCommon below, not in the
        // success or failure branches.
        view.showLoadingDialog("上传中..");
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("imagePath", imagePath);
        // The key order in the JSON follows HashMap iteration and is not fixed.
        String jsonstr = new Gson().toJson(map);

        attchCall(ApiHelper.api().requestAddPolicy(api, URLEncoderUtils.getEnCode(jsonstr))).enqueue(new RtCallback<NullData>() {
            @Override
            public void onRtResponse(NullData bean) {
                view.requestAddPolicySuccess(bean);
            }

            @Override
            public void onRtFailure(String errmsg) {

                view.requestAddPolicyFailed(errmsg);
            }

            @Override
            public void onRtCommon() {
                view.dismissLoadingDialog();
            }
        });
    }
}
