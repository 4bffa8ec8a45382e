/*
 * Declares the empty view and presenter pair that links the second evaluation step's fragment to
 * its presenter.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation2;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;

public interface EvaluationTwoContract {
    interface View extends BaseMvpView{

    }
    abstract class Presenter extends BaseMvpPresenter<View>{

    }
}
