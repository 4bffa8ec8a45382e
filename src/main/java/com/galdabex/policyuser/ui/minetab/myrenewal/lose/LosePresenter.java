/*
 * Sends the renewal request for a status and routes the result back to the attached view.
 */
package com.galdabex.policyuser.ui.minetab.myrenewal.lose;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.MyRenewalBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;
import java.util.Map;

public class LosePresenter extends LoseContract.Presenter {
    @Override
    void requestMyRenewal(String method, String status) {
        // Example: status "2" becomes the JSON {"status":"2"}, which is passed through
        // URLEncoderUtils.getEnCode and sent with the method name.
        Map<String, String> map = new HashMap<>();
        map.put("status", status);
        String value = new Gson().toJson(map);
        // The call is registered through attchCall and then runs asynchronously; each callback
        // checks view for null, so nothing is delivered when no view is attached.
        attchCall(ApiHelper.api().requestMyRenewal(method, URLEncoderUtils.getEnCode(value)))
                .enqueue(new RtCallback<MyRenewalBean>() {


                    @Override
                    public void onRtResponse(MyRenewalBean response) {
                        if (view != null) {
                            view.requestMyRenwalSuccess(response);
                        }
                    }

                    @Override
                    public void onRtFailure(String errmsg) {
                        if (view != null) {
                            view.requestMyRenwalFailed(errmsg);
                        }
                    }

                    @Override
                    public void onRtCommon() {

                    }
                });
    }
}
