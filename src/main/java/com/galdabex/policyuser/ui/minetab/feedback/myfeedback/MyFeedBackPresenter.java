/*
 * Requests one feedback record. The id goes into a JSON map, which is passed through
 * URLEncoderUtils.getEnCode and sent with the api name via ApiHelper. The enqueued callback hands
 * either the bean or the error text to the view.
 */
package com.galdabex.policyuser.ui.minetab.feedback.myfeedback;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.FeedBackDetailBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;
import java.util.Map;

public class MyFeedBackPresenter extends MyFeedBackContract.Presenter {

    /**
     * 获取反馈详情
     */
    @Override
    void requestFeedbackDetail(final String api, final String id) {
        Map<String, String> map = new HashMap<>();
        // Only the id is sent: an id of 12 becomes {"id":"12"} before encoding.
        map.put("id", id);
        Gson gson = new Gson();
        String formString = gson.toJson(map);
        attchCall(ApiHelper.api().requestFeedBackDetail(api, URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<FeedBackDetailBean>() {
            @Override
            public void onRtResponse(FeedBackDetailBean detailBean) {
                view.requestFeedbackDetaiSuccess(detailBean);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestFeedbackDetailFailed(errmsg);
            }

            // No loading dialog was shown, so this callback has nothing to undo.
            @Override
            public void onRtCommon() {
            }
        });
    }
}
