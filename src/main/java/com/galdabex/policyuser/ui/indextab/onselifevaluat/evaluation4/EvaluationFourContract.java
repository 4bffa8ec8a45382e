/*
 * Defines the contract for the evaluation's job-question step: the presenter sends the collected
 * answers under an API name, and the view gets back either the server's result bean or an error
 * message.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation4;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.CommitEvalutBean;

public interface EvaluationFourContract {

    interface View extends BaseMvpView{
        void requestCommitEvaluationSuccess( CommitEvalutBean evalutBean);
        void requestCommitEvaluationFailed(String errMsg);

    }

    abstract class Presenter extends BaseMvpPresenter<View>{
        abstract void  requestCommitEvaluation(String api, String id, int type, int typeSet, int sex, String birthYear, int exercise, int job);
    }
}
