/*
 * Defines the view and presenter pair for the last evaluation step. The presenter submits the
 * answers and reports the outcome back through the view's success or failure callback.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation9;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.CommitEvalutBean;

public interface EvaluationNineContract {

    interface View extends BaseMvpView {

        void requestCommitEvaluationSuccess(CommitEvalutBean commitEvalutBean);

        void requestCommitEvaluationFailed(String errmsg);
    }

    abstract class Presenter extends BaseMvpPresenter<View> {

        abstract void requestCommitEvaluation(String method,String id, int type,int typeSet,int sex,String birthYear,int exercise,int job,int familyIncome,int personalIncomePercent,int loan,int socialInsu,String name);

        /**
         * This is a shorter variant that takes only the first answers and the name. The fragment
         * uses it when the stored isNeedOther flag is non-zero.
         */
        abstract void requestCommitEvaluationTwo(String method,String id, int type,int typeSet,int sex,String birthYear,int exercise,int job,String name);
    }
}
