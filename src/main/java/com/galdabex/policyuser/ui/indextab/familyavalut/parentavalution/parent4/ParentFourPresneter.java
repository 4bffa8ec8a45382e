/*
 * Submits the parent evaluation. It builds a string map of answers, serializes it to JSON with
 * Gson, URL-encodes it and enqueues the call after passing it through attchCall. The loading
 * dialog shown at the start is closed in onRtCommon. Results go back to the view's success or
 * failure method.
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.parentavalution.parent4;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.CommitEvalutBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class ParentFourPresneter extends ParentFourContract.Presenter {

    @Override
    void requestCommitEvaluation(String api, String id, int type, int typeSet, int sex, String birthYear, int exercise, int job, int familyIncome, int personalIncomePercent, int loan, int socialInsu, String name) {
        view.showLoadingDialog("测评中...");

        // Only these seven keys go into the request body. Because it is a HashMap, the key order
        // in the JSON is not fixed.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        map.put("type", String.valueOf(type));
        map.put("typeSet", String.valueOf(typeSet));
        map.put("sex", String.valueOf(sex));
        map.put("birthYear", birthYear);
        map.put("socialInsu", String.valueOf(socialInsu));
        map.put("name", name);

        String formString = new Gson().toJson(map);
        // The call is wrapped by attchCall and then enqueued, so the reply arrives later in the
        // callbacks below rather than being returned here.
        attchCall(ApiHelper.api().requestCommitEvalution(api, URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<CommitEvalutBean>() {
            @Override
            public void onRtResponse(CommitEvalutBean evalutBean) {
                view.requestCommitEvaluationSuccess(evalutBean);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestCommitEvaluationFailed(errmsg);

            }

            @Override
            public void onRtCommon() {
                // onRtCommon is the only place where the dialog opened at the start is dismissed.
                view.dismissLoadingDialog();
            }
        });

    }
}
