/*
 * Sends the customer-list request. The level goes into a one-entry map, which Gson turns into JSON
 * such as {"level":"5"}. URLEncoderUtils encodes that JSON, and it is sent together with the
 * action name. attchCall registers the call with the base presenter, and the result goes to the
 * view's success or failure method.
 */
package com.galdabex.policyuser.ui.minetab.appointmenttab.selectuser;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.CustomBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class SelectUserPresenter extends SelectUserContract.Presenter {
    @Override
    void requestCustomerList(String api, String level) {

        HashMap<String, String> map = new HashMap<>();
        map.put("level",level);
        String formString = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestCustomerList(api,URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<CustomBean>() {
            @Override
            public void onRtResponse(CustomBean customBean) {
                view.requestCustomerListSuccess(customBean);
            }

            @Override

            public void onRtFailure(String errmsg) {
                view.requestCustomerListFailed(errmsg);
            }

            @Override
            public void onRtCommon() {

            }
        });
    }
}
