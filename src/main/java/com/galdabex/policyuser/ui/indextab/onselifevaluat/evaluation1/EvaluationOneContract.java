/*
 * Defines the MVP contract for the first evaluation page; neither the View nor the abstract
 * Presenter adds members.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation1;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;

public interface EvaluationOneContract {
    interface View extends BaseMvpView {
    }
    abstract class Presenter extends BaseMvpPresenter<EvaluationOneContract.View>{}

}
