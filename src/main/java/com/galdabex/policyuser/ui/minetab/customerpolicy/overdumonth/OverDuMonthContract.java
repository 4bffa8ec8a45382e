package com.galdabex.policyuser.ui.minetab.customerpolicy.overdumonth;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.SalesPolicyList;

public interface OverDuMonthContract {

    interface View extends BaseMvpView {

        void requestOverDuPolicyListSuccess(SalesPolicyList salesPolicyList);

        void requestOverDuPolicyListFailed(String errmsg);
    }

    abstract class Presenter extends BaseMvpPresenter<OverDuMonthContract.View> {
        /**
         * type is sent as given, and OverDuMonthFragment passes 2. page and limit are decimal
         * strings, e.g. "2" and "10".
         */
        abstract void requestOverDuPolicy(String api, int type, String page, String limit);
    }
}
