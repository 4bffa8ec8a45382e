/*
 * Sends the pay request for the given method name with no other parameters and registers it
 * through attchCall. It then runs the call with enqueue and passes the PaymentBean or the error
 * message straight to the view. onRtCommon does nothing here.
 */
package com.galdabex.policyuser.ui.minetab.payment;

import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.PaymentBean;

public class PaymentPresenter extends PaymentContract.Presenter{

    @Override
    void requestPayment(String method) {
        attchCall(ApiHelper.api().requestPayment(method)).enqueue(new RtCallback<PaymentBean>() {
            @Override
            public void onRtResponse(PaymentBean data) {
                view.requestPaymentSuccess(data);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestPaymentFailed(errmsg);
            }

            @Override
            public void onRtCommon() {

            }
        });
    }

}
