/*
 * Declares both sides of the sold-policy screen. The view receives either a parsed page of
 * policies or an error message, and the presenter issues a paged request against a named API.
 */
package com.galdabex.policyuser.ui.minetab.saledpolicy;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.SaledPolicyBean;

public interface SaledPolicyContract {

    interface View extends BaseMvpView {

        void requestSaledPolicySuccess(SaledPolicyBean saledPolicyBean);

        void requestSaledPolicyFailed(String errMsg);
    }

    abstract class Presenter extends BaseMvpPresenter<View> {

        /**
         * The fragment passes page numbers counting from 1. The method is package-private, so only
         * classes in this package can call it.
         */
        abstract void requestSaledPolicy(String api,int pageNum,int pageSize);
    }
}
