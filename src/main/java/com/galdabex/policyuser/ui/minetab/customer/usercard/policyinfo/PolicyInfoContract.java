/*
 * Pairs the presenter and view for the paged policy list. The presenter fetches one page for a
 * customer, and the view receives either the parsed bean or an error message.
 */
package com.galdabex.policyuser.ui.minetab.customer.usercard.policyinfo;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.CustomerPolicyBean;

public interface PolicyInfoContract {
    abstract class Presenter extends BaseMvpPresenter<View> {
        /**
         * current is the 1-based page number and limit is the page size.
         */
        abstract void requestPolicyList(String gateApi, String customerId, int current, int limit);
    }

    interface View extends BaseMvpView {
        void requestPolicyListSuccess(CustomerPolicyBean policyBean);

        void requestPolicyListFailed(String errMsg);
    }
}
