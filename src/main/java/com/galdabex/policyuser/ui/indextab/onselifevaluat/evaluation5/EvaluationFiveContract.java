/*
 * Empty MVP contract pairing this page's view with its presenter; neither side declares methods.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation5;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;

public interface EvaluationFiveContract {

    interface View extends BaseMvpView{

    }

   abstract class Presenter extends BaseMvpPresenter<View>{

    }
}
