/*
 * Defines the contract for the customer card screen: the view receives the success or failure of a
 * customer deletion, and the presenter, bound to that view, sends the delete request.
 */
package com.galdabex.policyuser.ui.minetab.customer.usercard;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.NullData;

public interface UserCardContract {
    interface View extends BaseMvpView {

        /**
         * 删除客户请求成功
         */
        void requestDeleteCustomerSuccess(NullData nullData);

        /**
         * 删除客户失败
         */
        void requestDeleterCustomerFailed(String errmsg);
    }

    abstract class Presenter extends BaseMvpPresenter<View> {

        /**
         * 删除客户
         */
        abstract void requestDeleteCustomer(String api, String customerId);
    }
}
