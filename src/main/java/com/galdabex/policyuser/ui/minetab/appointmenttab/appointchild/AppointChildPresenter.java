/*
 * Turns the fragment's three requests (a list page, finishing a visit, adding a visit log) into
 * API calls and passes each result back to the view. Each method puts its parameters as strings
 * into a map, serializes it to JSON with Gson, encodes it with URLEncoderUtils.getEnCode and sends
 * it with the api name through ApiHelper. The call is wrapped by attchCall before enqueue. Every
 * callback checks view for null, so a response that arrives with no view attached is dropped.
 */
package com.galdabex.policyuser.ui.minetab.appointmenttab.appointchild;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.AppointListBean;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class AppointChildPresenter extends AppointChildContract.Presenter {
    @Override
    void requestAppiontList(String api, String type, String pageNum, String pageSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);

        String formString = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestAppointList(api, URLEncoderUtils.getEnCode(formString)))
                .enqueue(new RtCallback<AppointListBean>() {
                    @Override
                    public void onRtResponse(AppointListBean appointListBean) {
                        if (view != null) {
                            view.requestAppointListSuccess(appointListBean);
                        }
                    }

                    @Override
                    public void onRtFailure(String errmsg) {
                        if (view != null) {
                            view.requestApponitListFailed(errmsg);
                        }
                    }

                    // Nothing runs here; all view updates happen in onRtResponse or onRtFailure.
                    @Override
                    public void onRtCommon() {

                    }
                });
    }

    @Override
    void requestFinishSchedule(String api, String scheduleId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("scheduleId", scheduleId);
        String formString = new Gson().toJson(map);

        attchCall(ApiHelper.api().requestFinishSchedule(api, URLEncoderUtils.getEnCode(formString)))
                .enqueue(new RtCallback<NullData>() {
                    @Override
                    public void onRtResponse(NullData nullData) {
                        if (view != null) {
                            view.requestFinishScheduleSuccess(nullData);
                        }
                    }

                    @Override
                    public void onRtFailure(String errmsg) {
                        if (view != null) {
                            view.requestFinishScheduleFailed(errmsg);
                        }
                    }

                    @Override
                    public void onRtCommon() {

                    }
                });
    }

    @Override
    void requestNewScheduleLog(String api, String scheduleId, String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put("scheduleId", scheduleId);
        map.put("content", content);
        String formString = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestNewScheduleLog(api, URLEncoderUtils.getEnCode(formString)))
                .enqueue(new RtCallback<NullData>() {
                    @Override
                    public void onRtResponse(NullData nullData) {
                        if (view != null) {
                            view.requestScheduleLogSuccess(nullData);
                        }
                    }

                    @Override
                    public void onRtFailure(String errmsg) {
                        if (view != null) {
                            view.requestScheduleLogFailed(errmsg);
                        }
                    }

                    @Override
                    public void onRtCommon() {

                    }
                });
    }
}
