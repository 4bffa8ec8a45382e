/*
 * Sends a new appointment to the server. The form fields are packed into a JSON string,
 * URL-encoded and posted under the given api name, while a loading dialog covers the request.
 */
package com.galdabex.policyuser.ui.minetab.appointmenttab.addappointment;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class AddAppointPresenter extends AddAppointContract.Presenter {
    @Override
    void requestAddAppontment(String api, String custId, String date, String times, String content, int notify) {
        view.showLoadingDialog("添加中..");
        HashMap<String, String> map = new HashMap<>();
        map.put("custId", custId);
        map.put("date", date);
        map.put("times", times);
        map.put("content", content);
        // notify travels as text like the other fields, so 1 becomes "1" in the JSON.
        map.put("notify", String.valueOf(notify));
        // Gson turns the map into one JSON object string; HashMap gives no fixed key order.
        String formString = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestNewSchedule(api, URLEncoderUtils.getEnCode(formString)))
                .enqueue(new RtCallback<NullData>() {
                    @Override
                    public void onRtResponse(NullData nullData) {
                        view.addAppointmentSuccess(nullData);
                    }

                    @Override
                    public void onRtFailure(String errmsg) {
                        view.addAppointmentFailed(errmsg);
                    }

                    // Closes the dialog opened at the start of this method.
                    @Override
                    public void onRtCommon() {
                        view.dismissLoadingDialog();
                    }
                });
    }
}
