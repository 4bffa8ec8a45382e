/*
 * Declares an empty view and presenter pair for the policy screen; neither adds methods.
 */
package com.galdabex.policyuser.ui.minetab.customerpolicy;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;

public interface CustomContract {

    interface View extends BaseMvpView{

    }

    abstract class Presenter extends BaseMvpPresenter<View>{

    }
}
