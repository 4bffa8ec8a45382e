/*
 * Defines the MVP contract for the add-customer screen. The presenter exposes two requests, one
 * loading the relation list and one submitting a new customer. Each request answers the view
 * through exactly one success or failure callback.
 */
package com.galdabex.policyuser.ui.minetab.customer.addcustomer;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.RelasBean;

public interface AddCustomContract {
    interface View extends BaseMvpView {

        /**
         * Delivers the relation list that the fragment uses to fill its relation picker and to
         * translate chosen relation text before submitting.
         */
        void requestRelationsSuccess(RelasBean bean);

        void requestRelationsFailed(String errMsg);

        /**
         * Called once the add request succeeds; the payload carries no data the screen uses.
         */
        void requestAddCustomerSuccess(NullData s);

        void requestAddCustomerFailed(String errMsg);
    }

    abstract class Presenter extends BaseMvpPresenter<View> {

        /**
         * 获取用户关系列表
         */
        abstract void requestRelations(String op);

        /**
         * 添加用户
         *
         * @param name      姓名
         * @param mobile    电话
         * @param sex       性别
         * @param age       用户年龄*
         * @param birthDate 用户生日
         * @param idNum     身份证号
         */
        abstract void requestAddCustomer(String op, String name
                , String mobile
                , String sex
                , String age
                , String birthDate
                , String idNum
                , String family);

    }
}
