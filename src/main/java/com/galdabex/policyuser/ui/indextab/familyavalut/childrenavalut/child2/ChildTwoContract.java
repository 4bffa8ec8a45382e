/*
 * Declares an empty presenter base bound to an empty view interface, which ChildTwoFragment and
 * ChildTwoPresenter implement to pair up through the MVP base classes.
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.childrenavalut.child2;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;

public interface ChildTwoContract {

    abstract class Presenter extends BaseMvpPresenter<View> {

    }

    interface View extends BaseMvpView {

    }
}
