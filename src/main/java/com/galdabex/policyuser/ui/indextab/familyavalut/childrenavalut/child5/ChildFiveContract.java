/*
 * Defines the view and presenter pair for the final child-evaluation step, where the presenter
 * submits the collected answers and reports success with the result bean or failure with a
 * message.
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.childrenavalut.child5;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.CommitEvalutBean;

public interface ChildFiveContract {

    interface View extends BaseMvpView {


        void requestCommitEvaluationSuccess(CommitEvalutBean evalutBean);
        void requestCommitEvaluationFailed(String errMsg);

    }

    abstract class Presenter extends BaseMvpPresenter<ChildFiveContract.View> {

        /**
         * The caller passes each answer separately, and the api argument names the remote
         * operation to invoke.
         */
        abstract void requestCommitEvaluation(String api, String id, int type, int typeSet, int sex, String birthYear, int exercise, int job, int familyIncome, int personalIncome, int loan, int socialInsu, String name, int schooInsurance);


    }



}
