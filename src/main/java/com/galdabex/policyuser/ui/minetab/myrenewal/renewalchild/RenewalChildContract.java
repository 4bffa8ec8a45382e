/*
 * Pairs the renewal list view with its presenter: requestRenewalList asks for one page, and the
 * view hears back through either the success call with the whole MyRenewalBean or the failure call
 * with a message.
 */
package com.galdabex.policyuser.ui.minetab.myrenewal.renewalchild;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.MyRenewalBean;

public interface RenewalChildContract {
    interface View extends BaseMvpView {
        void requestRenewalListSuccess(MyRenewalBean data);

        void requestRenewalListFailed(String errmsg);
    }

    abstract class Presenter extends BaseMvpPresenter<View> {
        abstract void requestRenewalList(String method, int page, int limit, String date, String status);
    }
}
