/*
 * Submits the evaluation answers. Each method first shows a loading dialog, then packs the answers
 * into a string map. It turns the map into JSON with Gson, URL-encodes it and sends it together
 * with the method name through ApiHelper. The response is routed to the view's success or failure
 * callback, and the loading dialog is closed only from onRtCommon.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation9;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.CommitEvalutBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class EvaluationNinePresenter extends EvaluationNineContract.Presenter {


    @Override
    void requestCommitEvaluation(String method,String id, int type,int typeSet,int sex,String birthYear,int exercise,int job,int familyIncome,int personalIncomePercent,int loan,int socialInsu,String name) {

        view.showLoadingDialog("测评中...");
        // Every value is stored as a string, so type 2 becomes "2" and the JSON holds only string
        // values. The key order in the JSON follows HashMap iteration, not the order of these
        // puts.
        HashMap<String,String> map=new HashMap<>();
        map.put("id",String.valueOf(id));
        map.put("type",String.valueOf(type));
        map.put("typeSet",String.valueOf(typeSet));
        map.put("sex",String.valueOf(sex));
        map.put("birthYear",birthYear);
        map.put("exercise",String.valueOf(exercise));
        map.put("job",String.valueOf(job));
        map.put("familyIncome",String.valueOf(familyIncome));
        map.put("personalIncomePercent",String.valueOf(personalIncomePercent));
        map.put("loan", String.valueOf(loan));
        map.put("socialInsu",String.valueOf(socialInsu));
        map.put("name",name);
        String formString=new Gson().toJson(map);

        // The request is queued asynchronously. The callbacks below reach the view only once a
        // response or failure arrives.
        attchCall(ApiHelper.api().requestCommitEvalution(method,URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<CommitEvalutBean>() {
            @Override
            public void onRtResponse(CommitEvalutBean commitEvalutBean) {
                view.requestCommitEvaluationSuccess(commitEvalutBean);

            }

            @Override
            public void onRtFailure(String err) {
                view.requestCommitEvaluationFailed(err);
            }

            @Override
            public void onRtCommon() {
                // Only this callback closes the dialog opened at the start; the success and
                // failure handlers leave it open.
                view.dismissLoadingDialog();
            }
        });
    }

    @Override
    void requestCommitEvaluationTwo(String method,String id, int type,int typeSet,int sex,String birthYear,int exercise,int job,String name) {

        view.showLoadingDialog("测评中...");
        HashMap<String,String> map=new HashMap<>();
        // Only seven keys are sent on this path: id, type, sex, birthYear, exercise, job and name.
        map.put("id",String.valueOf(id));
        map.put("type",String.valueOf(type));
        map.put("sex",String.valueOf(sex));
        map.put("birthYear",birthYear);
        map.put("exercise",String.valueOf(exercise));
        map.put("job",String.valueOf(job));
        map.put("name",name);
        String formString=new Gson().toJson(map);

        attchCall(ApiHelper.api().requestCommitEvalution(method,URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<CommitEvalutBean>() {
            @Override
            public void onRtResponse(CommitEvalutBean commitEvalutBean) {
                view.requestCommitEvaluationSuccess(commitEvalutBean);

            }

            @Override
            public void onRtFailure(String err) {
                view.requestCommitEvaluationFailed(err);
            }

            @Override
            public void onRtCommon() {
                view.dismissLoadingDialog();
            }
        });
    }
}
