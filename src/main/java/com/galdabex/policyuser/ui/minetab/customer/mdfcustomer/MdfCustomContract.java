package com.galdabex.policyuser.ui.minetab.customer.mdfcustomer;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.CustomerDetailBean;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.RelasBean;

/**
 * MVP contract for the modify-customer screen. The View gets the results of the relation list, the
 * modify submission and the detail load.
 */
public interface MdfCustomContract {
    interface View extends BaseMvpView{
        void requestRelationsSuccess(RelasBean relasBean);
        void requestRelationsFailed(String errMsg);
        /**
         * The modify result comes back through these add-customer callbacks.
         */
        void requestAddCustomerSuccess(NullData nullData);
        void requestAddCustomerFailed(String errMsg);
        void requestUserDetailSuccess(CustomerDetailBean detailBean);
        void reqeustUserDetailFailed(String errMsg);
    }

    abstract class Presenter extends BaseMvpPresenter<View>{
        abstract void requestRelations(String method);
        /**
         * Every field is a string. The fragment sends sex as "1" or "0", idNum as "", and family
         * as a JSON array string, or "" when there are no members.
         */
        abstract void requestMdfCustomer( String method, String id, String name,String mobile, String sex, String age,String birthDate, String idNum, String  family);
        abstract void requestCustomerDetail(String method, String id);
    }
}
