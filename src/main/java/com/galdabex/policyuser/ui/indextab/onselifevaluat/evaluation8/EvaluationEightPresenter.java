/*
 * Builds the submission request for the final evaluation page. Each answer becomes a string entry
 * in a map, the map is serialised to JSON with Gson, URL-encoded and sent through the API helper
 * under the given API name. The loading dialog shown at the start is dismissed in onRtCommon,
 * while onRtResponse and onRtFailure forward the result bean or error text to the view.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation8;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.CommitEvalutBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class EvaluationEightPresenter extends EvaluationEightContract.Presenter {
    @Override
    void requestCommitEvaluation(String api, String id, int type, int typeSet, int sex, String birthYear, int exercise, int job, int familyIncome, int personalIncomePercent, int loan, int socialInsu) {
        view.showLoadingDialog("测评中...");//显示加载框
        // Every value is stored as a string, so type 1 appears in the JSON as "type":"1", and with
        // id "12" the JSON gains "id":"12" while "0" leaves the key out. HashMap keeps no order,
        // so the key order in the JSON is not fixed.
        HashMap<String, String> map = new HashMap<>();
        //修改的时候要传id,新增不传id,一进来就备注的是id =0也是不传的
        if (!id.equals("0"))
            map.put("id", id);

        map.put("type", String.valueOf(type));
        map.put("typeSet", String.valueOf(typeSet));
        map.put("sex", String.valueOf(sex));
        map.put("birthYear", birthYear);
        map.put("exercise", String.valueOf(exercise));
        map.put("job", String.valueOf(job));
        map.put("familyIncome", String.valueOf(familyIncome));
        map.put("personalIncomePercent", String.valueOf(personalIncomePercent));
        map.put("loan", String.valueOf(loan));
        map.put("socialInsu", String.valueOf(socialInsu));
        String formString = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestCommitEvalution(api, URLEncoderUtils.getEnCode(formString)))
                .enqueue(new RtCallback<CommitEvalutBean>() {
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
                        view.dismissLoadingDialog();//加载框消失
                    }
                });
    }
}
