/*
 * Pairs the about-us screen's view and presenter: the presenter's requestAboutUs fetches the info
 * and answers through either requestAboutUsSuccess or requestAboutFailed on the view.
 */
package com.galdabex.policyuser.ui.minetab.aboutus;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.AboutUsBean;

/**
 * 关于我们
 */

public interface AboutUsContract {

    interface View extends BaseMvpView{

        void requestAboutUsSuccess(AboutUsBean aboutUsBean);

        void requestAboutFailed(String errMsg);

    }

    abstract class Presenter extends BaseMvpPresenter<AboutUsContract.View>{

        abstract void requestAboutUs(String api);

    }

}
