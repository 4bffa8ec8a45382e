/*
 * Fetches contact info for the contact screen. It builds the service-call request from the API
 * name, passes it through attchCall and enqueues it. It then forwards the parsed bean or the error
 * message to the attached view.
 */
package com.galdabex.policyuser.ui.minetab.callus;

import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.CallUsBean;

public class CallUsPrensenter extends CallUsContract.Presenter {


    @Override
    void reqeustCallUsInfo(String api) {
        attchCall(ApiHelper.api()
                .requestServiceCallInfo(api)).enqueue(new RtCallback<CallUsBean>() {
            @Override
            public void onRtResponse(CallUsBean callUsBean) {
                view.requestCallUsInfoSuccess(callUsBean);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestCallUsInfoFailed(errmsg);
            }

            @Override
            public void onRtCommon() {

            }
        });
    }
}
