/*
 * Home tab presenter that sends each request through ApiHelper.api(), passes the call to attchCall
 * and enqueues it with an RtCallback. The callback forwards the parsed bean or the error message
 * to the matching success or failure method on view. Requests with parameters put them into a
 * string map, turn it into JSON with Gson, URL-encode that with URLEncoderUtils and send it with
 * the api path. requestCollectProduct hands curruntType and position back, so the view can update
 * the right item. onRtCommon is left empty in every callback.
 */
package com.galdabex.policyuser.ui.indextab;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.IndexBannerBean;
import com.galdabex.policyuser.bean.IndexCollectBean;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.ProductListBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class IndexPresenter extends IndexContact.Presenter {

    @Override
    void requestIndexBanner(String api) {
        attchCall(ApiHelper.api().requestIndexBanner(api)).enqueue(new RtCallback<IndexBannerBean>() {
            @Override
            public void onRtResponse(IndexBannerBean indexBannerBean) {
                view.requestBannerSuccess(indexBannerBean);
            }

            @Override
            public void onRtFailure(String errmsg) {
                // Only the message reaches the view, so it cannot tell which banner request
                // failed.
                view.requestBannerFailed(errmsg);
            }

            @Override
            public void onRtCommon() {

            }
        });
    }

    @Override
    void requestIndexCollectInsur(String api) {
        attchCall(ApiHelper.api().requestIndexCollect(api)).enqueue(new RtCallback<IndexCollectBean>() {
            @Override
            public void onRtResponse(IndexCollectBean indexCollectBean) {
                view.requestCollectInsurSuccess(indexCollectBean);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestCollectInsurFailed(errmsg);
            }

            @Override
            public void onRtCommon() {

            }
        });
    }

    @Override
    void requestIndexHotList(String api, int pageNum, int pageSize, int tag) {

        // Every value is stored as a string, so numbers go out as JSON strings; pageNum 2,
        // pageSize 10 and tag 1 give {"pageNum":"2","pageSize":"10","tag":"1"}, with keys in
        // HashMap order.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("tag", String.valueOf(tag));
        String formString = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestIndexHotList(api, URLEncoderUtils.getEnCode(formString)))
                .enqueue(new RtCallback<ProductListBean>() {
            @Override
            public void onRtResponse(ProductListBean listBean) {
                view.requestIndexHotListSuccess(listBean);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestIndexHotListFailed(errmsg);
            }

            @Override
            public void onRtCommon() {

            }
        });
    }

    @Override
    void requestCollectProduct(String api, String productId, final int isCollect, final int curruntType, final int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", productId);
        // isCollect is sent exactly as passed in; the adapter treats "1" as collected.
        map.put("isCollect", String.valueOf(isCollect));
        String formString = new Gson().toJson(map);

        attchCall(ApiHelper.api().requestCollectProduct(api, URLEncoderUtils.getEnCode(formString)))
                .enqueue(new RtCallback<NullData>() {
            @Override
            public void onRtResponse(NullData nullData) {
                view.requestCollectProductSuccess(nullData, curruntType, position);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestCollectProductFailed(errmsg);
            }

            @Override
            public void onRtCommon() {

            }
        });
    }

    @Override
    void requestBannerClick(String api, int type, String unique) {
        // The banner click is reported as its unique value plus the numeric type, also converted
        // to a string.
        HashMap<String, String> map = new HashMap<>();
        map.put("unique", unique);
        map.put("type", String.valueOf(type));
        String formString = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestHomeBannerClick(api, URLEncoderUtils.getEnCode(formString)))
                .enqueue(new RtCallback<NullData>() {
            @Override
            public void onRtResponse(NullData nullData) {
                // The empty NullData result is passed on, so the view learns only that the click
                // was recorded.
                view.requestBannerClickSuccess(nullData);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestBannerClickFailed(errmsg);
            }

            @Override
            public void onRtCommon() {

            }
        });
    }
}
