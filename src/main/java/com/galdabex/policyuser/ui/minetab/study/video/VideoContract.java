/*
 * Pairs the video page's view with its presenter; neither side adds methods to the base MVP types.
 */
package com.galdabex.policyuser.ui.minetab.study.video;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;

public interface VideoContract {

    interface View extends BaseMvpView {


    }

    public abstract static class Presenter extends BaseMvpPresenter<VideoContract.View>{


    }
}
