/*
 * Builds the renewal list query and hands the answer to the view. Page number, page size, date and
 * status go into a map, which Gson turns into JSON. That JSON is URL-encoded and sent with the
 * method name. The call is registered through attchCall and run with enqueue, and its callbacks
 * forward the result.
 */
package com.galdabex.policyuser.ui.minetab.myrenewal.renewalchild;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.MyRenewalBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class RenewalChildPresenter extends RenewalChildContract.Presenter {
    @Override
    void requestRenewalList(String method, int page, int limit,String date,String status) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", String.valueOf(limit));
        // String.valueOf turns a null date into the text "null" rather than leaving the value
        // empty.
        map.put("showDate", String.valueOf(date));
        map.put("status",status);
        String json = new Gson().toJson(map);

        attchCall(ApiHelper.api().requestMyRenewal(method, URLEncoderUtils.getEnCode(json)))
                .enqueue(new RtCallback<MyRenewalBean>() {
                    @Override
                    public void onRtResponse(MyRenewalBean data) {
                        // The view may be gone by the time the response arrives, so each callback
                        // checks it first.
                        if (view != null) {
                            view.requestRenewalListSuccess(data);
                        }
                    }

                    @Override
                    public void onRtFailure(String errmsg) {
                        if (view != null) {
                            view.requestRenewalListFailed(errmsg);
                        }
                    }

                    @Override
                    public void onRtCommon() {

                    }
                });

    }
}
