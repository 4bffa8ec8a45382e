/*
 * Sends the request for one page of a customer's visit records and passes the result to the view.
 * The customer id, page number and page size go into a string map, which is serialized to JSON and
 * URL-encoded. It is then sent through ApiHelper under the given api name.
 */
package com.galdabex.policyuser.ui.minetab.customer.usercard.visitrecord;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.CustomerVisitor;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class VisitRecordPresenter extends VisitRecordContract.Presenter {

    @Override
    void requestCustomerVisitList(String api, String customerId, int customerPageNum, int customerPageSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("customerId",customerId);
        // Page numbers are stored as strings; page 2 of size 10 gives "pageNum":"2" and
        // "pageSize":"10" in the JSON.
        map.put("pageNum",String.valueOf(customerPageNum));
        map.put("pageSize",String.valueOf(customerPageSize));

        String formString = new Gson().toJson(map);

        attchCall(ApiHelper.api().requestCustomerVisitorList(api,URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<CustomerVisitor>() {
            @Override
            public void onRtResponse(CustomerVisitor visitorBean) {
                // When view is null the response is dropped and no callback is made.
                if (view != null){
                    view.requestVisitListSuccess(visitorBean);
                }
            }

            @Override
            public void onRtFailure(String errmsg) {
                if (view != null){
                    view.requestVisitListFailed(errmsg);
                }
            }

            @Override
            public void onRtCommon() {

            }
        });

    }
}
