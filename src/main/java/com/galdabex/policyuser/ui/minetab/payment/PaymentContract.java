/*
 * Pairs the pay screen with its presenter: requestPayment takes only a method name, and the view
 * gets either the whole PaymentBean or an error message.
 */
package com.galdabex.policyuser.ui.minetab.payment;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.PaymentBean;

public interface PaymentContract {
    interface View extends BaseMvpView{
        void requestPaymentSuccess(PaymentBean data);
        void requestPaymentFailed(String errMsg);
    }

    abstract class Presenter extends BaseMvpPresenter<View> {
        abstract void requestPayment(String method);
    }
}
