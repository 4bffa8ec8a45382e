/*
 * Pairs a policy-list request on the presenter with the two view callbacks that receive either its
 * parsed result or its error text.
 */
package com.galdabex.policyuser.ui.policytab.policychild;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.PolicyListBean;

public interface PolicyChildContract {

    abstract class Presenter extends BaseMvpPresenter<View> {
        /**
         * Every argument is a string; the presenter packs them into the request body as given.
         */
        abstract void requestPolicyList(String api, String pageNum, String pageSize, String orderBy, String homeType);
    }

    interface View extends BaseMvpView {
        void requestPolicyListSuccess(PolicyListBean policyListBean);
        void requestPolicyListFailed(String errMsg);
    }

}
