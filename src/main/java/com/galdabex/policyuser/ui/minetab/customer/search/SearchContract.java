/*
 * Defines the contract between the customer search screen and its presenter: a customer-list query
 * by keyword and level, and a level change for one customer. The position given to
 * requestMdfUserLevel comes back in its success callback, so the view knows which row to update.
 */
package com.galdabex.policyuser.ui.minetab.customer.search;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.CustomBean;
import com.galdabex.policyuser.bean.NullData;

public interface SearchContract {

    interface View extends BaseMvpView {
        public void requestCustomerListSuccess(CustomBean customBean);

        public void requestCustomerListFailed(String errMsg);

        public void requestMdfUserLevelSuccess(NullData nullData, String level, int position);

        public void requestMdfUserLevelFailed(String errMsg);
    }

    abstract class Presenter extends BaseMvpPresenter<View> {
        abstract void requestCustomerList(String api, String key, String level);

        abstract void requestMdfUserLevel(String api, String id, String level, int position);
    }
}
