/*
 * Declares the MVP pairing for the final evaluation page: the presenter submits every collected
 * answer in one request and reports back to the view through a success callback carrying the
 * result bean or a failure callback carrying an error message.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation8;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.CommitEvalutBean;

public interface EvaluationEightContract {

    interface View extends BaseMvpView {
        void requestCommitEvaluationSuccess(CommitEvalutBean evalutBean);

        void requestCommitEvaluationFailed(String errMsg);

    }

    abstract class Presenter extends BaseMvpPresenter<EvaluationEightContract.View> {

        abstract void requestCommitEvaluation(String api, String id, int type, int typeSet, int sex, String birthYear, int exercise, int job, int familyIncome, int personalIncomePercent, int loan, int socialInsu);

    }
}
