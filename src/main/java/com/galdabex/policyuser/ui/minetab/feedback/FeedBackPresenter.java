/*
 * Fetches one page of the feedback list and reports it to the view. Gson turns pageNum and
 * pageSize into a JSON object of string values, such as pageNum "2" and pageSize "10" in either
 * key order. That text passes through URLEncoderUtils.getEnCode before the call is enqueued.
 */
package com.galdabex.policyuser.ui.minetab.feedback;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.FeedBackListBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class FeedBackPresenter extends FeedBackContract.Presenter {
    @Override
     void requestFeedBackList(String api, String pageNum, String pageSize) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        String formString = new Gson().toJson(params);

        attchCall(ApiHelper.api().requestFeedBackList(api,
                URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<FeedBackListBean>() {
            @Override
            public void onRtResponse(FeedBackListBean feedBackListBean) {
                // The view is called directly, so a view must be attached when the response
                // arrives.
                view.requestFeedBackListSuccess(feedBackListBean);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestFeedBackListFailed(errmsg);
            }

            @Override
            public void onRtCommon() {

            }
        });
    }
}
