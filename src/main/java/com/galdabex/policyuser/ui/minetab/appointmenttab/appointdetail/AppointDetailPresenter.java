/*
 * Turns the fragment's requests into network calls. Each method puts the schedule id into a map,
 * serializes it with Gson, for example {"scheduleId":"42"}, and passes it through
 * URLEncoderUtils.getEnCode together with the API method name. The call is wrapped by attchCall
 * and enqueued. Each RtCallback outcome is routed to the matching success or failure method on
 * view. Only the delete request shows a loading dialog, and it closes that dialog in onRtCommon.
 */
package com.galdabex.policyuser.ui.minetab.appointmenttab.appointdetail;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.ScheduleDetail;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class AppointDetailPresenter extends AppointDetailContract.Presenter {

    @Override
    void requestScheduleDetail(String method, String scheduleId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("scheduleId", scheduleId);
        // A new Gson instance is built per call; the map has one entry, so the JSON always holds
        // only the scheduleId key.
        Gson gson = new Gson();
        String jsonStr = gson.toJson(params);
        attchCall(ApiHelper.api().requestScheduleDetail(method, URLEncoderUtils.getEnCode(jsonStr))).enqueue(new RtCallback<ScheduleDetail>() {
            @Override
            public void onRtResponse(ScheduleDetail data) {
                view.requestScheduleDetailSuccess(data);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestScheduleDetailFailed(errmsg);
            }

            // Left empty because the detail request opens no loading dialog that would need
            // closing.
            @Override
            public void onRtCommon() {

            }
        });
    }

    @Override
    void requestDeleteSchedule(String method, String scheduleId) {
        // The dialog opens before the call is queued, and onRtCommon is where it is dismissed.
        view.showLoadingDialog("删除中..");
        HashMap<String, String> params = new HashMap<>();
        params.put("scheduleId", scheduleId);
        String jsonStr = new Gson().toJson(params);
        attchCall(ApiHelper.api().requestDeleteSchedule(method, URLEncoderUtils.getEnCode(jsonStr))).enqueue(new RtCallback<NullData>() {
            @Override
            public void onRtResponse(NullData data) {
                view.requestDeleteScheduleSuccess(data);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestDeleteScheduleFailed(errmsg);
            }

            @Override
            public void onRtCommon() {
                view.dismissLoadingDialog();
            }
        });

    }

}
