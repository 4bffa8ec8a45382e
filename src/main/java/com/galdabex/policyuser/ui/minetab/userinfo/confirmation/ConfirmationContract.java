/*
 * Defines the SMS-code screen's MVP pair: the presenter takes a method name and a mobile number,
 * and the view receives either the returned code bean or an error message.
 */
package com.galdabex.policyuser.ui.minetab.userinfo.confirmation;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.MsgCodeBean;

public interface ConfirmationContract {

    interface View extends BaseMvpView {
        void requestMsgCodeSuccess(MsgCodeBean msgCodeBean);

        void requestMsgCodeFailed(String errMsg);
    }


    abstract class Presenter extends BaseMvpPresenter<View> {

        abstract void requestMsgCode(String method, String mobile);

    }
}
