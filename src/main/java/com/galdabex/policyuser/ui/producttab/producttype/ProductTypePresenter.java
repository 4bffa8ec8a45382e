/*
 * Turns view requests into API calls. Each method packs its parameters into a string map,
 * serializes it to JSON with Gson, URL-encodes it and sends it under the given API name. Each call
 * is wrapped by attchCall and enqueued asynchronously, and the callback forwards the parsed result
 * or the error message to the matching view method.
 */
package com.galdabex.policyuser.ui.producttab.producttype;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.ProductListBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class ProductTypePresenter extends ProductTypeContract.Presenter {
    @Override
    void requestSearchProduct(String api, int pageNum, int pageSize, String oneCategoryCode, String twoCategoryCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("oneCategoryCode", oneCategoryCode);
        map.put("twoCategoryCode", twoCategoryCode);
        // Numbers go in as strings because the map holds only string values; page 2 of size 10
        // becomes "2" and "10".
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        String formString = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestIndexHotList(api, URLEncoderUtils.getEnCode(formString)))
                .enqueue(new RtCallback<ProductListBean>() {
                    @Override
                    public void onRtResponse(ProductListBean listBean) {
                        view.requestSearchProductSuccess(listBean);
                    }

                    @Override
                    public void onRtFailure(String errmsg) {
                        view.requestSearchProductFailed(errmsg);
                    }

                    // Nothing happens here; both outcomes are handled in onRtResponse and
                    // onRtFailure.
                    @Override
                    public void onRtCommon() {

                    }
                });
    }

    @Override
    void requestCollectProduct(String api, String productId, int isCollect, int curruntType,int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("isCollect", String.valueOf(isCollect));
        String formString = new Gson().toJson(map);
        // Only productId and isCollect reach the server; curruntType and position are captured by
        // the callback and passed back so the view knows which row to flip.
        attchCall(ApiHelper.api().requestCollectProduct(api, URLEncoderUtils.getEnCode(formString)))
                .enqueue(new RtCallback<NullData>() {
                    @Override
                    public void onRtResponse(NullData nullData) {
                        view.requestCollectProductSuccess(nullData,curruntType,position);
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
