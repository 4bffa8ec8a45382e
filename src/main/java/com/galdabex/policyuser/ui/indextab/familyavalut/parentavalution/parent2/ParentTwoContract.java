/*
 * Declares the MVP contract for the second parent step: an empty view interface and an abstract
 * presenter typed to it.
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.parentavalution.parent2;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;

public interface ParentTwoContract {

    interface View extends BaseMvpView {

    }

    abstract class Presenter extends BaseMvpPresenter<View> {

    }
}
