package com.galdabex.policyuser.ui.minetab.customerpolicy.overdupolicy;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.SalesPolicyList;

/**
 * Contract between the overdue policy list screen and the presenter that loads it.
 */
public interface OverDuPolicyContract {
    interface View extends BaseMvpView {
        void requestOverDuPolicyListSuccess(SalesPolicyList policyList);

        void requestOverDuPolicyListFailed(String errMsg);
    }

    abstract class Presenter extends BaseMvpPresenter<OverDuPolicyContract.View> {
        /**
         * type is sent as the "type" field. Page number and size are decimal strings.
         */
        abstract void requestOverDuPolicy(String api, int type, String pageNum, String pageSize);
    }
}
