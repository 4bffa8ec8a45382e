/*
 * Sends a policy list query by putting the paging and filter values into a JSON object,
 * URL-encoding it and passing the API name with it, then hands the parsed response or the error
 * text to the attached view.
 */
package com.galdabex.policyuser.ui.policytab.policychild;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.PolicyListBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class PolicyChildPresenter extends PolicyChildContract.Presenter {
    @Override
    void requestPolicyList(String api, String pageNum, String pageSize, String orderBy, String homeType) {

        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("orderBy", orderBy);
        map.put("homeType", homeType);
        // Gson writes the map as a flat JSON object of strings; for example pageNum "2" and
        // pageSize "10" become the string fields "pageNum":"2" and "pageSize":"10".
        String formString = new Gson().toJson(map);

        attchCall(ApiHelper.api().requestPolicyList(api, URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<PolicyListBean>() {
            @Override
            public void onRtResponse(PolicyListBean policyListBean) {
                // The view can be null by the time the call returns, so both callbacks check it
                // before forwarding.
                if(view!=null){
                    view.requestPolicyListSuccess(policyListBean);
                }

            }

            @Override
            public void onRtFailure(String errmsg) {
                if(view!=null){
                    view.requestPolicyListFailed(errmsg);
                }

            }

            @Override
            public void onRtCommon() {

            }
        });

    }
}
