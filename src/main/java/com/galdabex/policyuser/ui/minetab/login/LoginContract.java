/*
 * Declares the SMS login contract. The presenter sends a verification-code request and a login
 * with phone number and code, and the view gets a success or failure call for each.
 */
package com.galdabex.policyuser.ui.minetab.login;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.MsgCodeBean;
import com.galdabex.policyuser.bean.NullData;

public interface LoginContract {
    interface View extends BaseMvpView {

        /**
         * 请求短信验证码成功
         *
         * @param msgCodeBean
         */
        void requestMsgCodeSuccess(MsgCodeBean msgCodeBean);

        /**
         * 请求短信验证码失败
         *
         * @param errMsg
         */
        void requestMsgCodeFailed(String errMsg);

        /**
         * 登录成功！
         *
         * @param nullData
         */
        void loginSuccess(NullData nullData);

        /**
         * 登录失败
         *
         * @param errMsg
         */
        void loginFailed(String errMsg);
    }

    /**
     * Package-private abstract methods, so only this package's LoginPresenter implements them and
     * LoginFragment calls them.
     */
    abstract class Presenter extends BaseMvpPresenter<View> {
        //发送短信验证码
        abstract void requestMsgCode(final String api, final String mobile);

        //登录
        abstract void loginPhone(final String api, final String mobile, String validCode);
    }
}
