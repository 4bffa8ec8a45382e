/*
 * Declares the parent evaluation's view callbacks and presenter entry point; the presenter submits
 * every answer plus the name and reports back with the returned bean on success or a message on
 * failure.
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.parentavalution.parent4;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.CommitEvalutBean;

public interface ParentFourContract {

    interface View extends BaseMvpView {
        void requestCommitEvaluationSuccess(CommitEvalutBean evalutBean);
        void requestCommitEvaluationFailed(String errMsg);
    }

    abstract class Presenter extends BaseMvpPresenter<View> {
        /**
         * Package-private, so only classes in this package, such as the fragment, can start a
         * submission; all answers are passed as plain arguments.
         */
        abstract void requestCommitEvaluation(String api, String id, int type, int typeSet, int sex, String birthYear, int exercise, int job, int familyIncome, int personalIncomePercent, int loan, int socialInsu, String name);
    }
}
