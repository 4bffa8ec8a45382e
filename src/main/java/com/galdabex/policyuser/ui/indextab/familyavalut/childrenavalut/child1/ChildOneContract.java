/*
 * Empty MVP contract for the first child evaluation page; declares no view or presenter methods.
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.childrenavalut.child1;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;

public interface ChildOneContract {
    interface View extends BaseMvpView {

    }

    abstract class Presenter extends BaseMvpPresenter<View> {

    }
}
