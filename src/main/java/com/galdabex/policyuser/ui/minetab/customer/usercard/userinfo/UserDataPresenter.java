/*
 * Fetches a customer's detail. It puts customerId into a map, serializes the map to JSON with Gson
 * and URL-encodes it. The result goes to requestCustomerDetail together with the gateway name
 * passed in. The call is registered with attchCall and enqueued, and success or failure is
 * forwarded to the view only while the view is attached.
 */
package com.galdabex.policyuser.ui.minetab.customer.usercard.userinfo;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.CustomerDetailBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class UserDataPresenter extends UserDataContract.Presenter {
    @Override
    void requestCustomerDetail(String detailApi, String customerId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        String formString = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestCustomerDetail(detailApi, URLEncoderUtils.getEnCode(formString)))
                .enqueue(new RtCallback<CustomerDetailBean>() {
                    @Override
                    public void onRtResponse(CustomerDetailBean customerDetailBean) {
                        // The view may be detached by the time the response arrives; the result is
                        // then dropped instead of touching released views.
                        if(view!=null){
                            view.requestUserDetailSuccess(customerDetailBean);
                        }
                    }

                    @Override
                    public void onRtFailure(String errmsg) {
                        if(view!=null){
                            view.reqeustUserDetailFailed(errmsg);
                        }
                    }

                    @Override
                    public void onRtCommon() {

                    }
                });
    }
}
