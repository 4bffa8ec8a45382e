/*
 * Declares the MVP contract for one guide page: an empty view interface and an abstract presenter
 * typed to it.
 */
package com.galdabex.policyuser.appstart.appguide.guide;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;

public interface GuideContract {
    interface View extends BaseMvpView{

    }

    abstract  class Presenter extends BaseMvpPresenter<View> {

    }
}
