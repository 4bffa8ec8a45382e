/*
 * Handles the signature screen's API calls. requestGetSign fetches the stored signature by action
 * name. requestMdfSign shows a loading dialog, sends the new signature as URL-encoded JSON, and
 * hides the dialog in onRtCommon. Both methods pass their results to the view's success or failure
 * callbacks.
 */
package com.galdabex.policyuser.ui.minetab.businesscard;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.SignBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class BusniessCardPresenter extends BusniessCardContract.Presenter {
    @Override
    void requestGetSign(String action) {
        attchCall(ApiHelper.api().requestQuerySign(action)).enqueue(new RtCallback<SignBean>() {
            @Override
            public void onRtResponse(SignBean signBean) {
                view.requestGetSignSuccess(signBean);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestGetSignFailed(errmsg);
            }

            @Override
            public void onRtCommon() {

            }
        });
    }

    @Override
    void requestMdfSign(String action, String sign) {
        // The dialog opened here is closed only in onRtCommon below.
        view.showLoadingDialog("请稍等..");
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", sign);
        // For the signature "hi", the JSON is {"sign":"hi"}, which URLEncoderUtils.getEnCode
        // encodes before it is sent.
        String formString = new Gson().toJson(map);

        attchCall(ApiHelper.api().requestMdfSign(action, URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<NullData>() {
            @Override
            public void onRtResponse(NullData nullData) {
                // Each callback here checks view first, so a response that arrives while the
                // presenter holds no view is ignored.
                if (view != null)
                    view.requestMdfSignSuccess(nullData);
            }

            @Override
            public void onRtFailure(String errmsg) {
                if (view != null)
                    view.requestMdfSignFailed(errmsg);
            }

            @Override
            public void onRtCommon() {
                if (view != null)
                    view.dismissLoadingDialog();
            }
        });
    }
}
