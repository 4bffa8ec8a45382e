/*
 * Turns the fragment's requests into server calls. Each method packs its parameters into a string
 * map, turns it into JSON with Gson, passes that through URLEncoderUtils.getEnCode and enqueues
 * the call from ApiHelper. A response reaches the matching view callback only while a view is
 * attached.
 */
package com.galdabex.policyuser.ui.producttab.productchild;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.ProductBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class ProductChildPresenter extends ProductChildContract.Presenter {

    @Override
    void requestProductData(String api,int pageNum,int pageSize,String oneCategoryCode) {
        HashMap<String, String> map = new HashMap<>();
        // All values are sent as strings; for example, page 2 with pageSize 10 goes out as "2" and
        // "10".
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("oneCategoryCode", oneCategoryCode);
        String formString = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestProductList(api, URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<ProductBean>() {
            @Override
            public void onRtResponse(ProductBean productBean) {
                // No callback is made when no view is attached.
                if (view != null) {
                    view.requestProductDataSuccess(productBean);
                }
            }

            @Override
            public void onRtFailure(String errmsg) {
                if (view != null) {
                    view.requestProductDataFailed(errmsg);
                }
            }

            @Override
            public void onRtCommon() {

            }
        });
    }

    @Override
    void requestCollectProduct(String api, String productId, int isCollect, int curruntType, int position, ProductChildAdapter childAdapter) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("isCollect", String.valueOf(isCollect));
        String formString = new Gson().toJson(map);
        // curruntType, position and childAdapter are not sent. The callback keeps them and hands
        // them back on success so the view can flip the right product's flag.
        attchCall(ApiHelper.api().requestCollectProduct(api, URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<NullData>() {
            @Override
            public void onRtResponse(NullData nullData) {
                if (view != null) {
                    view.requestCollectProductSuccess(nullData, curruntType, position, childAdapter);
                }
            }

            @Override
            public void onRtFailure(String errmsg) {
                if (view != null) {
                    view.requestCollectProductFailed(errmsg);
                }
            }

            @Override
            public void onRtCommon() {

            }
        });
    }
}
