/*
 * Declares the view callbacks and the presenter for a page that loads renewal data for one status.
 * requestMyRenewal takes the remote method name and the status as a string, and the result comes
 * back through the success or failure method.
 */
package com.galdabex.policyuser.ui.minetab.myrenewal.income;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.MyRenewalBean;

public interface IncomeContract {

    interface View extends BaseMvpView {
        void requestMyRenwalSuccess(MyRenewalBean myRenewalBean);

        void requestMyRenwalFailed(String errMsg);
    }

    abstract class Presenter extends BaseMvpPresenter<IncomeContract.View> {
        abstract void requestMyRenewal(String method, String status);
    }
}
