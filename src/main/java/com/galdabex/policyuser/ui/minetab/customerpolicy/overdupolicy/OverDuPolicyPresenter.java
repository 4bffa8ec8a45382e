/*
 * Fetches one page of the sales policy list for the overdue screen and hands the result to the
 * attached view.
 */
package com.galdabex.policyuser.ui.minetab.customerpolicy.overdupolicy;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.SalesPolicyList;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class OverDuPolicyPresenter extends OverDuPolicyContract.Presenter {

    @Override
    void requestOverDuPolicy(String api, int type, String pageNum, String pageSize) {
        // The three fields become a JSON object of string values; type 1, page "2" and size "10"
        // give "1", "2" and "10". Key order follows HashMap iteration and is not fixed.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        String formString = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestSalesPolicyList(api, URLEncoderUtils.getEnCode(formString)))
                .enqueue(new RtCallback<SalesPolicyList>() {
                    @Override
                    public void onRtResponse(SalesPolicyList policyList) {
                        // Each callback checks the view because the response may arrive after the
                        // view is gone; such results are dropped.
                        if (view != null) {
                            view.requestOverDuPolicyListSuccess(policyList);
                        }
                    }

                    @Override
                    public void onRtFailure(String errmsg) {
                        if (view != null) {
                            view.requestOverDuPolicyListFailed(errmsg);
                        }
                    }

                    @Override
                    public void onRtCommon() {

                    }
                });
    }

}
