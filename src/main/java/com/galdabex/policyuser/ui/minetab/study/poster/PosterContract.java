/*
 * MVP pair for the poster screen: the presenter requests poster themes for a given API name, and
 * the view gets them back through one success and one failure callback.
 */
package com.galdabex.policyuser.ui.minetab.study.poster;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.PosterThemeBean;

/**
 * 海报
 */

public interface PosterContract {
    interface View extends BaseMvpView {
        void requestPosterThemeSuccess(PosterThemeBean themeBean);

        void requestPosterThemeFailed(String errMsg);
    }

    abstract class Presenter extends BaseMvpPresenter<PosterContract.View> {
        abstract void requestPosterThemes(String api);
    }
}
