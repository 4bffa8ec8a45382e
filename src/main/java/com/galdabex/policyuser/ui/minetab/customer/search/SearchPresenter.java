/*
 * Runs the two search-screen requests. Each one packs its arguments into a String map, converts it
 * to JSON with Gson, URL-encodes it and enqueues the matching ApiHelper call after registering it
 * through attchCall. Each result goes to the view's success or failure method, and onRtCommon does
 * nothing in either request.
 */
package com.galdabex.policyuser.ui.minetab.customer.search;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.CustomBean;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class SearchPresenter extends SearchContract.Presenter {
    @Override
    void requestCustomerList(String api, String key, String level) {
        // For example, key "abc" and level "5" give {"key":"abc","level":"5"}, with HashMap key
        // order not fixed, before encoding.
        HashMap<String, String> map = new HashMap<>();
        map.put("key", key);
        map.put("level", level);
        String param = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestCustomerList(api, URLEncoderUtils.getEnCode(param)))
                .enqueue(new RtCallback<CustomBean>() {
                    @Override
                    public void onRtResponse(CustomBean customBean) {
                        view.requestCustomerListSuccess(customBean);
                    }

                    @Override
                    public void onRtFailure(String errmsg) {
                        view.requestCustomerListFailed(errmsg);
                    }

                    @Override
                    public void onRtCommon() {

                    }
                });
    }

    @Override
    void requestMdfUserLevel(String api, String customerId, String level, int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("level", level);
        String param = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestMdfUserLevel(api, URLEncoderUtils.getEnCode(param)))
                .enqueue(new RtCallback<NullData>() {
                    @Override
                    public void onRtResponse(NullData nullData) {
                        // level and position are not read from the response; they are the captured
                        // arguments, passed back so the view can update that row to the requested
                        // level.
                        view.requestMdfUserLevelSuccess(nullData, level, position);
                    }

                    @Override
                    public void onRtFailure(String errmsg) {
                        view.requestMdfUserLevelFailed(errmsg);
                    }

                    @Override
                    public void onRtCommon() {

                    }
                });
    }
}
