/*
 * Pairs the renewal screen's view callbacks with a presenter that fetches the continuation rate.
 * The presenter reports a request's result through the success or failure method.
 */
package com.galdabex.policyuser.ui.minetab.myrenewal;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.ContinueBean;

public interface MyRenewalContract {

    interface View extends BaseMvpView{
        void requestContinueSuccess(ContinueBean continueBean);

        void requestContinueFailed(String errMsg);

    }

    abstract class Presenter extends BaseMvpPresenter<View>{

        abstract void requestContinueRate(String method);

    }

}
