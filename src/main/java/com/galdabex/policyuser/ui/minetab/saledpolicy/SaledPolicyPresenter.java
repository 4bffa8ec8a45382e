/*
 * Builds a paged request for sold policies and routes the parsed reply back to the attached view.
 * The page number and size go into a map, which Gson turns into JSON. That JSON is URL-encoded and
 * sent with the API name to the requestSaledPolicy endpoint. The call is registered through
 * attchCall before it is enqueued.
 */
package com.galdabex.policyuser.ui.minetab.saledpolicy;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.SaledPolicyBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class SaledPolicyPresenter extends SaledPolicyContract.Presenter {
    @Override
    void requestSaledPolicy(String api, int pageNum, int pageSize) {
        // The values are strings, so the JSON carries keys pageNum and pageSize with quoted values
        // such as "2" and "10", not JSON numbers.
        HashMap<String,String> map = new HashMap<>();
        map.put("pageNum",String.valueOf(pageNum));
        map.put("pageSize",String.valueOf(pageSize));
        String formString = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestSaledPolicy(api, URLEncoderUtils.getEnCode(formString)))
                .enqueue(new RtCallback<SaledPolicyBean>() {
                    @Override
                    public void onRtResponse(SaledPolicyBean saledPolicyBean) {
                        // The view may already be detached when the reply arrives, so each
                        // callback checks it before forwarding.
                        if (view != null) {
                            view.requestSaledPolicySuccess(saledPolicyBean);
                        }
                    }

                    @Override
                    public void onRtFailure(String errmsg) {
                        if (view != null) {
                            view.requestSaledPolicyFailed(errmsg);
                        }
                    }

                    @Override
                    public void onRtCommon() {

                    }
                });
    }
}
