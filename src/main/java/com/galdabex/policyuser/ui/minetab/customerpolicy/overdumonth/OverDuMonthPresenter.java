/*
 * Requests one page of policies for OverDuMonthFragment. It packs type, pageNum and pageSize into
 * a string map, turns it into JSON with Gson, passes that through URLEncoderUtils.getEnCode, and
 * sends it to requestSalesPolicyList under the given api name. The response or error message is
 * handed to the attached view.
 */
package com.galdabex.policyuser.ui.minetab.customerpolicy.overdumonth;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.SalesPolicyList;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class OverDuMonthPresenter extends OverDuMonthContract.Presenter {


    @Override
    void requestOverDuPolicy(String api, int type, String page, String limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("pageNum", page);
        map.put("pageSize", limit);
        // Every value is a String, so the JSON holds quoted numbers, e.g.
        // "type":"2","pageNum":"1","pageSize":"10". Because the map is a HashMap, the key order is
        // not fixed.
        String param = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestSalesPolicyList(api, URLEncoderUtils.getEnCode(param))).enqueue(new RtCallback<SalesPolicyList>() {
            @Override
            public void onRtResponse(SalesPolicyList salesPolicyList) {
                // view is null after the presenter detaches, and in that case the late result is
                // discarded.
                if (view != null) {
                    view.requestOverDuPolicyListSuccess(salesPolicyList);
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
