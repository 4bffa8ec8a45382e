/*
 * Sends each request through ApiHelper under the API name the fragment passes in, after wrapping
 * the call with attchCall, and forwards the outcome to the view. A response goes to the matching
 * success callback, a failure message to the failed one; onRtCommon does nothing.
 */
package com.galdabex.policyuser.ui.indextab.insureevalutlist;

import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.EvalutListBean;
import com.galdabex.policyuser.bean.EvalutedBean;

public class EvalutionListPresenter extends EvalutionListContract.Presenter {

    @Override
    void requestEvalutList(String api) {
        // The returned bean is passed to the view as is, without checks.
        attchCall(ApiHelper.api().requestEvalutList(api)).enqueue(new RtCallback<EvalutListBean>() {
            @Override
            public void onRtResponse(EvalutListBean bean) {
                view.requestEvalutListSuccess(bean);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestEvalutListFailed(errmsg);
            }

            @Override
            public void onRtCommon() {

            }
        });
    }

    /**
     * 家庭成员是否评测
     * @param api
     */
    @Override
    void requestEvalutedFamily(String api) {
        // The flags bean goes straight to the view, which stores the flags.
        attchCall(ApiHelper.api().requestIsEvalutedFamily(api)).enqueue(new RtCallback<EvalutedBean>() {
            @Override
            public void onRtResponse(EvalutedBean bean) {
                view.requestEvalutFamilySuccess(bean);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestEvalutFamilyFailed(errmsg);
            }

            @Override
            public void onRtCommon() {

            }
        });
    }
}
