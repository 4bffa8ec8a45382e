/*
 * Fetches one evaluation's detail. The id is wrapped in a JSON object, passed through
 * URLEncoderUtils.getEnCode, and sent to the endpoint named by the caller. The outcome is
 * forwarded to the attached view's success or failure callback.
 */
package com.galdabex.policyuser.ui.indextab.insureevalutdetail;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.EvalutDetailBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class EvalutDetailPresenter extends EvalutDetailContract.Presenter {

    @Override
    void requestEvalutionDetail(String api,String userId) {
        // For id "42", the body becomes {"id":"42"} before encoding.
        HashMap<String,String> bodyMaps = new HashMap<>();
        bodyMaps.put("id",userId);
        String formString = new Gson().toJson(bodyMaps);

        // The call goes through attchCall before enqueue is invoked on it.
        attchCall(ApiHelper.api()
                .requestEvalutDetail(api, URLEncoderUtils.getEnCode(formString)))
                .enqueue(new RtCallback<EvalutDetailBean>() {
            @Override
            public void onRtResponse(EvalutDetailBean result) {
                view.requestEvalutionDetailSuccess(result);
            }

            @Override
            public void onRtFailure(String errMsg) {
                view.requestEvalutionDetailFailed(errMsg);
            }

            // No work is done after either outcome.
            @Override
            public void onRtCommon() {

            }
        });
    }
}
