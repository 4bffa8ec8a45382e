/*
 * Fetches the continuation rate through the shared API client and passes the result, or the error
 * text, to the attached view. The method string names the remote operation. The call is enqueued,
 * and a callback that arrives after the view is gone is dropped by the null checks.
 */
package com.galdabex.policyuser.ui.minetab.myrenewal;

import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.ContinueBean;

public class MyRenewalPresenter extends MyRenewalContract.Presenter {

    @Override
    void requestContinueRate(String method) {
        attchCall(ApiHelper.api().requestContinueRate(method)).enqueue(new RtCallback<ContinueBean>() {
            @Override
            public void onRtResponse(ContinueBean continueBean) {
                if (view != null) {
                    view.requestContinueSuccess(continueBean);
                }
            }

            @Override
            public void onRtFailure(String errmsg) {
                if (view != null) {
                    view.requestContinueFailed(errmsg);
                }
            }

            // Left empty, so nothing happens beyond the success or failure branch.
            @Override
            public void onRtCommon() {

            }
        });

    }
}
