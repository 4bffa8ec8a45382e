/*
 * Declares the empty view interface and base presenter type that link the customer tab screen to
 * its presenter.
 */
package com.galdabex.policyuser.ui.minetab.customer;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;

public interface CustomerContract {

    interface  View extends BaseMvpView {

    }

    abstract class Presenter extends BaseMvpPresenter<View> {

    }
}
