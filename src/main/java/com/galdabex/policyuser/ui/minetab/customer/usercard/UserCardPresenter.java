/*
 * Sends the customer delete request and routes its outcome to the card view, showing a loading
 * dialog while the request runs.
 */
package com.galdabex.policyuser.ui.minetab.customer.usercard;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;
import java.util.Map;

public class UserCardPresenter extends UserCardContract.Presenter {
    @Override
    void requestDeleteCustomer(String api, String customerId) {
        view.showLoadingDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        Gson gson = new Gson();
        // Sends the id as a JSON object with the single key customerId, then URL-encodes it before
        // passing it as the request parameter.
        String param = gson.toJson(map);
        param = URLEncoderUtils.getEnCode(param);
        attchCall(ApiHelper.api().requestDeleteCustomer(api, param)).enqueue(new RtCallback<NullData>() {
            @Override
            public void onRtResponse(NullData nullData) {
                view.requestDeleteCustomerSuccess(nullData);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestDeleterCustomerFailed(errmsg);
            }

            // Closes the loading dialog opened at the start of this method.
            @Override
            public void onRtCommon() {
                view.dismissLoadingDialog();
            }
        });
    }


}
