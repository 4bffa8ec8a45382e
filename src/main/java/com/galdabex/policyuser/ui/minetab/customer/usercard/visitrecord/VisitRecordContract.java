/*
 * Declares both sides of the visit-record screen. The presenter sends a paged request for one
 * customer, and the view gets back either the parsed visitor page or an error message.
 */
package com.galdabex.policyuser.ui.minetab.customer.usercard.visitrecord;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.CustomerVisitor;

public interface VisitRecordContract {

    interface View extends BaseMvpView{
        void requestVisitListSuccess(CustomerVisitor visitorBean);
        void requestVisitListFailed(String errMsg);
    }

    abstract class Presenter extends BaseMvpPresenter<View>{
        /**
         * The api argument is the method name passed through to the request call.
         */
        abstract void requestCustomerVisitList(String api, String customerId, int customerPageNum, int customerPageSize);
    }

}
