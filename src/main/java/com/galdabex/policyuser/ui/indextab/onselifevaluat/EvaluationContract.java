/*
 * Declares the MVP pairing for the evaluation host screen: a View with no methods, plus an
 * abstract Presenter bound to it.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;

public interface EvaluationContract {
    interface View extends BaseMvpView {
    }
    abstract class Presenter extends BaseMvpPresenter<View>{}
}
