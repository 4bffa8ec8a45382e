/*
 * Declares the MVP pair for picking a customer: the presenter takes an API action name and a level
 * string, and the view gets either the parsed CustomBean or an error message.
 */
package com.galdabex.policyuser.ui.minetab.appointmenttab.selectuser;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.CustomBean;

public interface SelectUserContract {
    interface View extends BaseMvpView {
        void requestCustomerListSuccess(CustomBean customBean);

        void requestCustomerListFailed(String errMsg);
    }

    abstract class Presenter extends BaseMvpPresenter<View> {
        abstract void requestCustomerList(String api, String level);
    }
}
