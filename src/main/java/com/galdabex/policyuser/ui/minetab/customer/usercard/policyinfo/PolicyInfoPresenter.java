/*
 * Fetches one page of a customer's policies. It puts customerId, pageNum and pageSize as strings
 * into a map, serializes the map to JSON with Gson and URL-encodes it. The result goes to
 * requestCustomerPolicy together with the gateway name. The call is registered through attchCall
 * and enqueued, and its outcome is passed to the view only while the view is attached.
 */
package com.galdabex.policyuser.ui.minetab.customer.usercard.policyinfo;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.CustomerPolicyBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class PolicyInfoPresenter extends PolicyInfoContract.Presenter {
    @Override
    void requestPolicyList(String gateApi, String customerId, int current, int limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        // Page numbers travel as strings. For example, page 2 of size 10 for customer c1 becomes
        // the pageNum and pageSize entries "2" and "10" next to "c1". The key order in the JSON
        // follows HashMap iteration and is not fixed.
        map.put("pageNum", String.valueOf(current));
        map.put("pageSize", String.valueOf(limit));
        String formString = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestCustomerPolicy(gateApi,
                URLEncoderUtils.getEnCode(formString)))
                .enqueue(new RtCallback<CustomerPolicyBean>() {
                    @Override
                    public void onRtResponse(CustomerPolicyBean customerPolicyBean) {
                        // The view can be detached before the response arrives; the result is then
                        // dropped.
                        if (view != null) {
                            view.requestPolicyListSuccess(customerPolicyBean);
                        }
                    }

                    @Override
                    public void onRtFailure(String errmsg) {
                        if (view != null) {
                            view.requestPolicyListFailed(errmsg);
                        }
                    }

                    @Override
                    public void onRtCommon() {

                    }
                });
    }
}
