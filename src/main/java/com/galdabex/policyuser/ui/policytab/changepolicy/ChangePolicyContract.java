/*
 * MVP contract for the change-policy screen. The presenter issues three gateway requests, and the
 * view gets a success or failure callback for each one, paired by name.
 */
package com.galdabex.policyuser.ui.policytab.changepolicy;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.OssAliBean;
import com.galdabex.policyuser.bean.PolicyDetailBean;

public interface ChangePolicyContract {

    abstract class Presenter extends BaseMvpPresenter<View> {

        /**
         * type is sent as a text field; the result comes back to the view as OssAliBean or an
         * error message.
         */
        abstract void requestOssUploadInfo(String api, int type);
        /**
         * api goes to the gateway as its own argument; id is sent in the encoded body.
         */
        abstract void requestPolicyDetail(String api,String id);
        /**
         * Sends id, imagePath and memo; the view gets requestCommitSuccess with NullData or
         * requestCommitFailed with a message.
         */
        abstract void requestCommitChange(String api,String id, String imagePath, String memo);
    }

    /**
     * Each request has one success callback carrying the parsed body and one failure callback
     * carrying only the error text.
     */
    interface View extends BaseMvpView {
        void requestOssInfoSuccess(OssAliBean ossAliBean);
        void requestOssInfoFailed(String errmsg);
        void requestPolicyDetailSuccess(PolicyDetailBean bean);
        void requestPolicyDetailFailed(String errmsg);
        void requestCommitSuccess(NullData data);
        void requestCommitFailed(String errmsg);
    }
}
