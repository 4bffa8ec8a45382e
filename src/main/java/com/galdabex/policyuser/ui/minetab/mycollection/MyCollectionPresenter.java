/*
 * Sends the collection list and collect-toggle requests and forwards their results to the attached
 * screen. Each request puts its parameters as strings into a map, serializes it to JSON with Gson,
 * encodes it with URLEncoderUtils, and sends it through ApiHelper wrapped in attchCall as an
 * asynchronous call. For example, page 2 with size 10 becomes the JSON object with pageNum "2" and
 * pageSize "10". Results reach the view only if it is still set when the callback runs, so a
 * detached screen receives nothing.
 */
package com.galdabex.policyuser.ui.minetab.mycollection;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.ProductListBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class MyCollectionPresenter extends MyCollectionContract.Presenter {


    @Override
    void requestMyCollectionList(String api, int pageNum, int pageSize) {
        HashMap<String,String> map = new HashMap<>();
        map.put("pageNum",String.valueOf(pageNum));
        map.put("pageSize",String.valueOf(pageSize));
        String formString = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestMyCollectProduct(api, URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<ProductListBean>() {
            @Override
            public void onRtResponse(ProductListBean listBean) {
                if(view!=null){
                    view.requestMyCollectionSuccess(listBean);
                }
            }

            @Override
            public void onRtFailure(String errmsg) {
                if(view!=null){
                    view.requestMyCollectionFailed(errmsg);
                }
            }

            @Override
            public void onRtCommon() {

            }
        });
    }

    @Override
    void requestCollectProduct(String api, String productId, int isCollect, int curruntType,int position) {
        HashMap<String,String> map = new HashMap<>();
        map.put("productId",productId);
        map.put("isCollect",String.valueOf(isCollect));
        String formString = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestCollectProduct(api, URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<NullData>() {
            @Override
            public void onRtResponse(NullData nullData) {
                if(view!=null){
                    view.requestCollectProductSuccess(nullData,curruntType,position);
                }
            }

            @Override
            public void onRtFailure(String errmsg) {
                if(view!=null){
                    view.requestCollectProductFailed(errmsg);
                }
            }

            @Override
            public void onRtCommon() {

            }
        });

    }
}
