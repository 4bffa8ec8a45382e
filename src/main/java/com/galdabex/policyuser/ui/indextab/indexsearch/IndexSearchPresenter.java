/*
 * Sends the search screen's two requests: a paged product search and a collect toggle. Each builds
 * a string map, turns it into JSON with Gson, URL-encodes it and enqueues the call through
 * attchCall. Replies go straight to the view's success or failure method. Neither request shows a
 * loading dialog, and onRtCommon is empty in both.
 */
package com.galdabex.policyuser.ui.indextab.indexsearch;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.ProductListBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class IndexSearchPresenter extends IndexSearchContract.Presenter {

    @Override
    void requestSearchProduct(String api, int pageNum, int pageSize, String prodName) {

        HashMap<String,String> map = new HashMap<>();
        map.put("pageNum",String.valueOf(pageNum));
        map.put("pageSize",String.valueOf(pageSize));
        map.put("name",prodName);

        // For page 2 of "car", the JSON holds pageNum "2", pageSize "10" and name "car" before it
        // is URL-encoded.
        String formString = new Gson().toJson(map);

        attchCall(ApiHelper.api().requestIndexHotList(api,URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<ProductListBean>() {

            @Override
            public void onRtResponse(ProductListBean listBean) {
                view.requestSearchProductSuccess(listBean);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestSearchProductFailed(errmsg);
            }



            @Override
            public void onRtCommon() {

            }
        });

    }

    @Override
    void requestCollectProduct(String api, String productId, int isCollect,int curruntType, int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("isCollect", String.valueOf(isCollect));

        String formString = new Gson().toJson(map);

        attchCall(ApiHelper.api().requestCollectProduct(api, URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<NullData>() {

            @Override
            public void onRtResponse(NullData nullData) {
                view.requestCollectProductSuccess(nullData,curruntType, position);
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
}
