/*
 * Builds a map of the seven answer values, all as strings, turns it into JSON with Gson,
 * URL-encodes it and sends it through ApiHelper under the given API name. The async callback
 * passes the parsed bean or the error text to the view. onRtCommon closes the loading dialog that
 * the request opened.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation4;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.CommitEvalutBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class EvaluationFourPresenter extends EvaluationFourContract.Presenter {



    @Override
    void requestCommitEvaluation(String api, String id, int type, int typeSet, int sex, String birthYear, int exercise, int job) {
        // Opened before the call is built; onRtCommon in the callback closes it.
        view.showLoadingDialog("测评中...");

        HashMap<String,String> map=new HashMap<>();
        // String.valueOf turns a null id into the text "null", whereas birthYear is stored as
        // given, including null.
        map.put("id",String.valueOf(id));
        map.put("type",String.valueOf(type));
        map.put("typeSet",String.valueOf(typeSet));
        map.put("sex",String.valueOf(sex));
        map.put("birthYear",birthYear);
        map.put("exercise",String.valueOf(exercise));
        map.put("job",String.valueOf(job));

        // Every value is a JSON string, so for example type 1 becomes "type":"1". HashMap gives no
        // fixed order of keys in the output.
        String formString=new Gson().toJson(map);
        // The request is enqueued asynchronously, so this method returns before any view callback
        // runs.
        attchCall(ApiHelper.api().requestCommitEvalution(api, URLEncoderUtils.getEnCode(formString)))
                .enqueue(new RtCallback<CommitEvalutBean>() {
                    @Override
                    public void onRtResponse(CommitEvalutBean data) {
                        view.requestCommitEvaluationSuccess(data);
                    }

                    @Override
                    public void onRtFailure(String errmsg) {
                        view.requestCommitEvaluationFailed(errmsg);
                    }

                    @Override
                    public void onRtCommon() {
                        view.dismissLoadingDialog();
                    }
                });
    }
}
