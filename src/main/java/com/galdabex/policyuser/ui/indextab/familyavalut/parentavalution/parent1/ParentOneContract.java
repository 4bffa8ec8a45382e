/*
 * Declares the MVP contract for the first parent step: an empty view interface and an abstract
 * presenter typed to it.
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.parentavalution.parent1;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;

public interface ParentOneContract {

    interface View extends BaseMvpView {

    }

    abstract class Presenter extends BaseMvpPresenter<View> {

    }
}
