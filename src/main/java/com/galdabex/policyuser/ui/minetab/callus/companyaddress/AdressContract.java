/*
 * Declares an empty view and presenter pair for the company address map page.
 */
package com.galdabex.policyuser.ui.minetab.callus.companyaddress;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;

public interface AdressContract {
    interface View extends BaseMvpView {

    }

    abstract class Presenter extends BaseMvpPresenter<AdressContract.View> {
    }
}
