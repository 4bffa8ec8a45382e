/*
 * MVP contract for the member list. The presenter fetches members for a method name and a work
 * number, and the view then receives either the resulting MemberShipBean or an error message.
 */
package com.galdabex.policyuser.ui.minetab.membership;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.MemberShipBean;

/**
 * desc　　: //我的会员契约
 */

public interface MemberShipContract {

    abstract class Presenter extends BaseMvpPresenter<MemberShipContract.View> {
        // 会员审核列表
        abstract void requestMemberShip(String method, String workNum);
    }

    interface View extends BaseMvpView {
        void requestMemberShipSuccess(MemberShipBean memberShipBean);

        void requestMemberShipFailed(String errMsg);
    }
}
