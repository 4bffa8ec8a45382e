/*
 * Presenter for a customer list screen that sends three requests: list customers, change a
 * customer's level, and delete a customer. Each request builds a small string map, serializes it
 * to JSON with Gson and URL-encodes it through URLEncoderUtils. It passes the call through
 * attchCall before enqueueing it, then forwards the RtCallback result to the matching view method.
 * Only the delete request shows a loading dialog, and it closes that dialog in onRtCommon.
 */
package com.galdabex.policyuser.ui.minetab.customer.customchild;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.CustomBean;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;
import java.util.Map;

public class CustomChildPresenter extends CustomChildContract.Presenter {
    @Override
    void requestCustomerList(String method, String keyword, String level) {
        // The body holds only "level"; keyword is not sent.
        Map<String , String> maps=new HashMap<>();
        maps.put("level",level);
        String param= new Gson().toJson(maps);
        // For a level of "2" the parameter is the URL-encoded form of {"level":"2"}, passed
        // alongside the method name.
        attchCall(ApiHelper.api().requestCustomerList(method,URLEncoderUtils.getEnCode(param))).enqueue(new RtCallback<CustomBean>() {
            @Override
            public void onRtResponse(CustomBean customBean) {
                // The guard skips the callback when view is null instead of dereferencing it.
                if(view!=null)view.requestCustomerListSuccess(customBean);
            }

            @Override
            public void onRtFailure(String errmsg) {
                if(view!=null)view.requestCustomerListFailed(errmsg);
            }

            @Override
            public void onRtCommon() {

            }
        });
    }

    @Override
    void requestMdfUserLevel(String method, String customerId, String level,int position) {
        Map<String , String> maps=new HashMap<>();
        // The body carries both keys: "customerId" and "level".
        maps.put("customerId",customerId);
        maps.put("level",level);
        String param= new Gson().toJson(maps);
        attchCall(ApiHelper.api().requestMdfUserLevel(method,URLEncoderUtils.getEnCode(param))).enqueue(new RtCallback<NullData>() {
            @Override
            public void onRtResponse(NullData nullData) {
                // level and position go back to the view so it can update the list row at that
                // position with the new level.
                view.requestMdfUserLevelSuccess(nullData,level,position);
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

    @Override
    void requestDeleteCustomer(String method, String customerId, int position) {
        // The dialog opens before the request is enqueued and is closed only in onRtCommon, so the
        // two calls stay paired for this request.
        view.showLoadingDialog(null);
        Map<String , String> maps=new HashMap<>();
        maps.put("customerId",customerId);
        String param= new Gson().toJson(maps);
        attchCall(ApiHelper.api().requestDeleteCustomer(method,URLEncoderUtils.getEnCode(param))).enqueue(new RtCallback<NullData>() {
            @Override
            public void onRtResponse(NullData nullData) {
                // position is passed back unchanged so the view knows which list row the deletion
                // applies to.
                view.requestDeleteCustomerSuccess(nullData,position);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestDeleterCustomerFailed(errmsg);
            }

            @Override
            public void onRtCommon() {
                view.dismissLoadingDialog();
            }
        });
    }
}
