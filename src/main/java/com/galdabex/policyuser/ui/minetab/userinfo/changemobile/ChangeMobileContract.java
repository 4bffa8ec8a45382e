/*
 * Declares the MVP contract for changing the mobile number: the view gets success or failure
 * callbacks for the SMS-code request and the modify request, and the presenter issues those two
 * requests.
 */
package com.galdabex.policyuser.ui.minetab.userinfo.changemobile;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.MsgCodeBean;
import com.galdabex.policyuser.bean.NullData;

public interface ChangeMobileContract {
    interface View extends BaseMvpView {
        void requestMsgCodeSuccess(MsgCodeBean msgCodeBean);

        void requestMsgCodeFailed(String errMsg);

        void requestMdfSuccess(NullData nullData);

        void requestMdfFailed(String errMsg);
    }
    abstract class Presenter extends BaseMvpPresenter<View> {
        abstract void requestMsgCode(String api, String mobile);
        abstract void requestMdfMobile(String api, String nmc, String om, String omc);
    }
}
