/*
 * Declares the splash-screen MVP pair: the view receives the permission outcome, and the presenter
 * starts the request for a given AppStartActivity.
 */
package com.galdabex.policyuser.appstart;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;

public interface AppStartContract {
    interface View extends BaseMvpView {
        void requestPermissionsSuccess();

        void requestPermissionsFailure(String permission);
    }

    abstract class Presenter extends BaseMvpPresenter<View> {
        abstract void requestPermissions(AppStartActivity activity);
    }
}
