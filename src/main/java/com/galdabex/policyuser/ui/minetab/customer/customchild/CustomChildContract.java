/*
 * Pairs the customer list view with its presenter. The presenter loads the list, changes a
 * customer's level and deletes a customer, and the view receives each outcome. The level and the
 * row position are passed through and returned in the success callbacks so the view can update the
 * right row without a reload.
 */
package com.galdabex.policyuser.ui.minetab.customer.customchild;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.CustomBean;
import com.galdabex.policyuser.bean.NullData;

public interface CustomChildContract {
    interface View extends BaseMvpView {

        void requestCustomerListSuccess(CustomBean customBean);

        void requestCustomerListFailed(String errMsg);

        void requestMdfUserLevelSuccess(NullData nullData, String level, int position);

        void requestMdfUserLevelFailed(String errMsg);


        void requestDeleteCustomerSuccess(NullData nullData, int position);

        void requestDeleterCustomerFailed(String errmsg);
    }

    abstract class Presenter extends BaseMvpPresenter<View> {

        abstract void requestCustomerList(String api, String keyword, String statusType);

        abstract void requestMdfUserLevel(String api, String custId, String level, int position);

        abstract void requestDeleteCustomer(String api, String customerId, int position);
    }
}
