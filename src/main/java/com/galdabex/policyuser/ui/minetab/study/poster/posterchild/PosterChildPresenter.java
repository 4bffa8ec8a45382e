/*
 * Sends the poster list and poster collect requests for a poster page and passes each outcome back
 * to the view. Each method puts its parameters as strings into a map and turns the map into JSON
 * with Gson. It then encodes the JSON with URLEncoderUtils and sends it, with the api path,
 * through ApiHelper. The call is registered through attchCall and runs asynchronously, and its
 * callbacks hand the view either the response data or an error message.
 */
package com.galdabex.policyuser.ui.minetab.study.poster.posterchild;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.PosterListBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class PosterChildPresenter extends PosterChildContract.Presenter {


    @Override
    void requestPosterList(String api, int pageNum, int pageSize, String theme) {
        // Every value goes in as a string, so pageNum 2 and pageSize 10 appear as "2" and "10" in
        // the JSON.
        HashMap<String,String> map = new HashMap<>();
        map.put("pageNum",String.valueOf(pageNum));
        map.put("pageSize",String.valueOf(pageSize));
        map.put("theme",theme);
        String formString = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestPosterList(api, URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<PosterListBean>() {
            @Override
            public void onRtResponse(PosterListBean listBean) {
                // The view is checked for null before the list result or error is delivered, so a
                // response that arrives after the view is gone is dropped.
                if(view!=null){
                    view.requestPosterListSuccess(listBean);
                }
            }

            @Override
            public void onRtFailure(String errmsg) {
                if (view != null) {
                    view.requestPosterListFailed(errmsg);
                }
            }

            @Override
            public void onRtCommon() {

            }
        });

    }

    @Override
    void requestCollectPoster(String api, String posterId, int isCollect, int position) {
        HashMap<String,String> map = new HashMap<>();
        map.put("posterId",posterId);
        map.put("isCollect",String.valueOf(isCollect));
        String formString = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestCollectPoster(api, URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<NullData>() {
            @Override
            public void onRtResponse(NullData nullData) {
                // isCollect and position are passed through unchanged, so the view can update the
                // same item to the new state.
                view.requestCollectSuccess(nullData, isCollect, position);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestCollectFailed(errmsg);
            }

            @Override
            public void onRtCommon() {

            }
        });

    }


}
