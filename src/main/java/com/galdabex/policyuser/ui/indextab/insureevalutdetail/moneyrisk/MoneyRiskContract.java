/*
 * Declares the empty view and presenter pair that joins the money risk page to the base MVP types.
 */
package com.galdabex.policyuser.ui.indextab.insureevalutdetail.moneyrisk;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;

public interface MoneyRiskContract {

    interface View extends BaseMvpView {

    }

    abstract class Presenter extends BaseMvpPresenter<View> {

    }
}
