/*
 * Declares the parent evaluation view and presenter, neither adding anything to its MVP base type.
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.parentavalution;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;

public interface ParentAvalutionContract {


    interface View extends BaseMvpView {


    }

    abstract class Presenter extends BaseMvpPresenter<ParentAvalutionContract.View> {



    }
}
