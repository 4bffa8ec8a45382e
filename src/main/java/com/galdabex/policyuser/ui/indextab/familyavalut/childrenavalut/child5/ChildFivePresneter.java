/*
 * Submits an evaluation. The arguments are put into a string map, serialized to JSON with Gson,
 * URL-encoded, and passed with the api name to ApiHelper. The view is then told whether the call
 * succeeded or failed, and the loading dialog is closed.
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.childrenavalut.child5;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.CommitEvalutBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class ChildFivePresneter extends ChildFiveContract.Presenter {


    @Override
    void requestCommitEvaluation( String api, String id, int type, int typeSet, int sex, String birthYear, int exercise, int job, int familyIncome, int personalIncome, int loan, int socialInsu, String name, int schooInsurance) {
        // The dialog opened here is closed in onRtCommon.
        view.showLoadingDialog("测评中...");
        HashMap<String, String> map = new HashMap<>();
        // String.valueOf on a String argument turns a null id into the text "null" rather than
        // leaving the entry empty.
        map.put("id", String.valueOf(id));
        map.put("type", String.valueOf(type));
        map.put("typeSet", String.valueOf(typeSet));
        map.put("sex", String.valueOf(sex));
        // birthYear and name go in unchanged, so a null value stays null in the map and Gson then
        // omits that key from the JSON.
        map.put("birthYear", birthYear);
        map.put("socialInsu", String.valueOf(socialInsu));
        map.put("name", name);
        map.put("schooInsurance", String.valueOf(schooInsurance));
        String formString = new Gson().toJson(map);

        // The request goes through attchCall before enqueue. The three callbacks route the outcome
        // back to the view.
        attchCall(ApiHelper.api().requestCommitEvalution(api,URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<CommitEvalutBean>() {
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
                // This hides the loading dialog shown at the start of this method.
                view.dismissLoadingDialog();
            }
        });
    }
}
