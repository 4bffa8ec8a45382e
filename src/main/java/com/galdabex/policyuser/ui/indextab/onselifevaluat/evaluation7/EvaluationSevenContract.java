/*
 * Declares the MVP pairing for the seventh evaluation page: a view with no extra callbacks and a
 * presenter base bound to it.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation7;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;

public interface EvaluationSevenContract {

    interface View extends BaseMvpView {

    }

    abstract class Presenter extends BaseMvpPresenter<EvaluationSevenContract.View> {

    }
}
