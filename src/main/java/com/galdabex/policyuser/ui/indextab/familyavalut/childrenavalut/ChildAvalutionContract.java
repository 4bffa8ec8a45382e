/*
 * Empty MVP contract pairing the child evaluation host fragment with its presenter; neither side
 * declares methods.
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.childrenavalut;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;

public interface ChildAvalutionContract {
    interface View extends BaseMvpView {

    }

    abstract class Presenter extends BaseMvpPresenter<View> {


    }
}
