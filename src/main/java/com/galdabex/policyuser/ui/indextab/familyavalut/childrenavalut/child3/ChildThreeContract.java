/*
 * Declares an empty presenter base bound to an empty view interface, which ChildThreeFragment and
 * ChildThreePresenter implement to pair up through the MVP base classes.
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.childrenavalut.child3;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;

public interface ChildThreeContract {

    abstract class Presenter extends BaseMvpPresenter<View> {

    }

    interface View extends BaseMvpView {

    }
}
