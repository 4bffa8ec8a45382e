/*
 * Pairs the contact screen's view and presenter: the presenter fetches contact info by an API name
 * and answers through the view's success or failure callback.
 */
package com.galdabex.policyuser.ui.minetab.callus;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.CallUsBean;

public interface CallUsContract {
    interface View extends BaseMvpView {
        void requestCallUsInfoSuccess(CallUsBean bean);
        void requestCallUsInfoFailed(String errMsg);
    }

    abstract class Presenter extends BaseMvpPresenter<CallUsContract.View> {
        abstract void reqeustCallUsInfo(String api);
    }
}
