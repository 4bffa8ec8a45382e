/*
 * Empty MVP contract for the policy tab: a presenter base typed to its view interface, with no
 * operations declared on either side.
 */
package com.galdabex.policyuser.ui.policytab;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;

public interface PolicyContract {

    abstract class Presenter extends BaseMvpPresenter<View> {

    }

    interface View extends BaseMvpView {

    }
}
