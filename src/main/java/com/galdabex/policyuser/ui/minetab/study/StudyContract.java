/*
 * Declares an empty view and presenter pair for the study screen, giving it the MVP base types
 * without any requests of its own.
 */
package com.galdabex.policyuser.ui.minetab.study;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;

public interface StudyContract {

    interface View extends BaseMvpView {

    }

    abstract class Presenter extends BaseMvpPresenter<View> {

    }
}
