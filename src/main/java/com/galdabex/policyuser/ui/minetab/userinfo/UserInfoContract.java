/*
 * Declares the callbacks of the user center view and the presenter requests that trigger them.
 * Each request has a success and a failure callback on the view, covering requestOssAli upload
 * info, user center data, storage permission, saving profile fields and logout. The requestCode
 * passed to requestReadSDCard comes back unchanged in whichever permission callback runs.
 */
package com.galdabex.policyuser.ui.minetab.userinfo;

import android.app.Activity;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.OssAliBean;
import com.galdabex.policyuser.bean.UserCenterBean;

/**
 * Description :    用户中心
 */
public interface UserInfoContract {

    interface View extends BaseMvpView {

        void requestOssAliSuccess(OssAliBean ossAliBean);
        void requestOssAliFailed(String error);

        void requestUserCenterSuccess(UserCenterBean bean);

        void requestUserCenterFailed(String error);

        void requestReadSDCardSuccess(int requestCode);

        /**
         * permission is the one reported as denied, and requestCode is the caller's own value.
         */
        void requestReadSDCardError(String permission, int requestCode);

        void requestSaveUserInfoSuccess(NullData nullData);

        void requestSaveUserInfoFailed(String errmsg);

        void requestLogoutSuccess(NullData nullData);

        void requestLogoutFailed(String error);
    }

    abstract class Presenter extends BaseMvpPresenter<UserInfoContract.View> {

        abstract void requestOssAli(String api, int type);
        abstract void requestUserCenter(String api);

        abstract void requestReadSDCard(Activity activity, int requestCode);

        /**
         * icon, nick and sex are sent together as string fields in one save request.
         */
        abstract void requestSaveUserInfo(String api, String icon, String nick, String sex);

        abstract void requestLoginOut(String api);
    }

}
