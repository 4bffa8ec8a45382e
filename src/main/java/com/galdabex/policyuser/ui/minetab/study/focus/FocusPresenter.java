/*
 * Sends the focus list and like or dislike requests and hands each reply to the view. Both methods
 * put their arguments into a string map, write it as JSON with Gson, URL-encode it with
 * URLEncoderUtils and pass it to an ApiHelper call. type, isCollect and position are final so the
 * success callback can pass them back unchanged, and the view uses them to update the tapped row.
 */
package com.galdabex.policyuser.ui.minetab.study.focus;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.FocusBean;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class FocusPresenter extends FocusContract.Presenter {
    @Override
    void requestFocusList(String api, final int pageNum, final int pageSize) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        String formString = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestFocusList(api, URLEncoderUtils.getEnCode(formString)))
                .enqueue(new RtCallback<FocusBean>() {
                    @Override
                    public void onRtResponse(FocusBean focusBean) {
                        // Forwards the page as it came; the view decides whether it replaces or
                        // extends the list.
                        view.requestFocusListSuccess(focusBean);
                    }

                    @Override
                    public void onRtFailure(String errmsg) {
                        view.requestFocusListFailed(errmsg);
                    }

                    @Override
                    public void onRtCommon() {
                    }
                });
    }

    @Override
    void requestLike(String api, String pointViewId, final String type, final String isCollect, final int position) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pointViewId", pointViewId);
        map.put("type", type);
        map.put("isCollect", isCollect);
        String formString = new Gson().toJson(map);
        // Likes and dislikes go to the same endpoint name; the type field in the JSON tells them
        // apart.
        attchCall(ApiHelper.api().requestLikeOrUnLike("gate.pointView.fabulous", URLEncoderUtils.getEnCode(formString)))
                .enqueue(new RtCallback<NullData>() {
                    @Override
                    public void onRtResponse(NullData nullData) {
                        view.requestLikeSuccess(nullData, type, isCollect, position);
                    }

                    @Override
                    public void onRtFailure(String errmsg) {
                        view.requestLikeFailed(errmsg);
                    }

                    // No shared step runs after either outcome.
                    @Override
                    public void onRtCommon() {
                    }
                });
    }
}
