/*
 * Defines the user-center contract: the presenter's requestUserCenter takes a method name, and the
 * view receives either the loaded MeUserBean or an error message.
 */
package com.galdabex.policyuser.ui.minetab;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.MeUserBean;

public interface MineContract {

    interface View extends BaseMvpView{

        void requestUserCenterSuccess(MeUserBean meUserBean);

        void requestUserCenterFailed(String errMsg);
    }


    abstract class Presenter extends BaseMvpPresenter<View>{

        abstract void requestUserCenter(String method);
    }
}
