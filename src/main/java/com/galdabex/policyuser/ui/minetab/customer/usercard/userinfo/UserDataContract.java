/*
 * Pairs the presenter and view for a customer's detail. The presenter fetches the detail by
 * customer id, and the view receives the parsed bean or an error message.
 */
package com.galdabex.policyuser.ui.minetab.customer.usercard.userinfo;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.CustomerDetailBean;

public interface UserDataContract {
    abstract class Presenter extends BaseMvpPresenter<View> {
        abstract void requestCustomerDetail(String detailApi, String customerId);
    }

    interface View extends BaseMvpView {
        void requestUserDetailSuccess(CustomerDetailBean detailBean);

        void reqeustUserDetailFailed(String errMsg);
    }
}
