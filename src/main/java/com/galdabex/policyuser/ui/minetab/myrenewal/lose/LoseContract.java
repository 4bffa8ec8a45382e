/*
 * Pairs the fragment-side callbacks with the presenter request: the presenter loads renewal data
 * for a status and answers with either the parsed bean or an error message.
 */
package com.galdabex.policyuser.ui.minetab.myrenewal.lose;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.MyRenewalBean;

public interface LoseContract {
    interface View extends BaseMvpView {
        void requestMyRenwalSuccess(MyRenewalBean renewalBean);

        void requestMyRenwalFailed(String errMsg);

    }
    abstract class Presenter extends BaseMvpPresenter<View> {
        abstract void requestMyRenewal(String api,String status);
    }

}
