package com.galdabex.policyuser.ui.minetab.customerpolicy.allpolicy;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.SalesPolicyList;

public interface AllPolicyContract {

    interface View extends BaseMvpView {

        void requestAllPolicySuccess(SalesPolicyList salesPolicyList);

        void requestAllPolicyFailed(String errmsg);
    }

    abstract class Presenter extends BaseMvpPresenter<AllPolicyContract.View> {
        /**
         * type is sent as given, and AllPolicyFragment passes 0. page and limit are decimal
         * strings, e.g. "2" and "10".
         */
        abstract void requestAllPolicyList(String api,int type,String page,String limit);
    }
}
