/*
 * Pairs an empty guide view interface with an abstract presenter that BaseMvpPresenter binds to
 * that view type.
 */
package com.galdabex.policyuser.appstart.appguide;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;

public interface AppGuideContract {
    interface View extends BaseMvpView{

    }

    abstract class Presenter extends BaseMvpPresenter<View> {

    }
}
