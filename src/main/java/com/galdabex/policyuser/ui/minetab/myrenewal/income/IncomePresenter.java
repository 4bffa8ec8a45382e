/*
 * Loads renewal data for one status. The status is put into a one-entry map, converted to JSON
 * with Gson, passed through URLEncoderUtils.getEnCode, and sent along with the method name. The
 * result or the error text goes to the view only if one is still attached. For example, status "2"
 * becomes the JSON {"status":"2"} before encoding.
 */
package com.galdabex.policyuser.ui.minetab.myrenewal.income;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.MyRenewalBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class IncomePresenter extends IncomeContract.Presenter {


    @Override
    void requestMyRenewal(String method, String status) {

        // The request body carries only the status field.
        HashMap<String, String> body = new HashMap<>();
        body.put("status", status);
        String json = new Gson().toJson(body);
        attchCall(ApiHelper.api().requestMyRenewal(method,URLEncoderUtils.getEnCode(json))).enqueue(new RtCallback<MyRenewalBean>() {
            @Override
            public void onRtResponse(MyRenewalBean myRenewalBean) {
                if (view!=null) {
                    view.requestMyRenwalSuccess(myRenewalBean);
                }

            }

            @Override
            public void onRtFailure(String errmsg) {
                if (view!=null) {
                    view.requestMyRenwalFailed(errmsg);
                }
            }

            // Left empty, so nothing runs beyond the success or failure branch.
            @Override
            public void onRtCommon() {

            }
        });
    }

}
