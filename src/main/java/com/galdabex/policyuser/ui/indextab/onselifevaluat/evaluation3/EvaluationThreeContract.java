/*
 * Declares the empty view and presenter pair that links the third evaluation step's fragment to
 * its presenter.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation3;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;

public interface EvaluationThreeContract {
    interface View extends BaseMvpView{

    }
    abstract class Presenter  extends BaseMvpPresenter<View>{

    }
}
