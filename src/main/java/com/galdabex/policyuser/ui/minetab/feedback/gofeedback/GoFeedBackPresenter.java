/*
 * Turns each request into a JSON form with one entry per field, passes it through
 * URLEncoderUtils.getEnCode and hands it with the api name to ApiHelper, then enqueues the call
 * wrapped by attchCall. Results go back to the bound view through the RtCallback methods. Only the
 * commit request shows a loading dialog and later dismisses it.
 */
package com.galdabex.policyuser.ui.minetab.feedback.gofeedback;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.OssAliBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;
import java.util.Map;

public class GoFeedBackPresenter extends GoFeedBackContract.Presenter {

    @Override
    void requestOssUploadInfo(final String api, int type) {
        Map<String, String> map = new HashMap<>();
        // The int is sent as text: type 3 becomes {"type":"3"} before encoding.
        map.put("type", String.valueOf(type));
        Gson gson = new Gson();
        String formString = gson.toJson(map);

        attchCall(ApiHelper.api().requestAliOssUploadInfo(api, URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<OssAliBean>() {
            @Override
            public void onRtResponse(OssAliBean ossAliBean) {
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
    void requestCommitFeedBack(final String api, String content, String images) {
        view.showLoadingDialog("提交中..");
        Map<String, String> map = new HashMap<>();
        // String.valueOf turns a null content or images into the text "null" rather than leaving
        // the field out.
        map.put("content", String.valueOf(content));
        map.put("images", String.valueOf(images));
        Gson gson = new Gson();
        String formString = gson.toJson(map);
        attchCall(ApiHelper.api().requestCommitFeedBack(api, URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<NullData>() {
            @Override
            public void onRtResponse(NullData nullData) {
                view.requestCommitSuccess(nullData);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestCommitFailed(errmsg);
            }

            @Override
            public void onRtCommon() {
                // The dialog opened at the start of this method is closed here, not in the success
                // or failure branch.
                view.dismissLoadingDialog();
            }
        });
    }
}
