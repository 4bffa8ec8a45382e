/*
 * MVP pair for one poster page: the presenter loads one page of posters by page number, page size
 * and theme, and sets a poster's collect state. requestCollectSuccess gets back the requested
 * collect value and list position, so the view can update that one item.
 */
package com.galdabex.policyuser.ui.minetab.study.poster.posterchild;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.PosterListBean;

/**
 * poster child fragment
 */

public interface PosterChildContract {
    interface View extends BaseMvpView {

        void requestPosterListSuccess(PosterListBean listBean);

        void requestPosterListFailed(String errMsg);

        void requestCollectSuccess(NullData nullData,int isCollect,int position);

        void requestCollectFailed(String errMsg);
    }

    abstract class Presenter extends BaseMvpPresenter<PosterChildContract.View> {
        abstract void requestPosterList(String api, int current, int limit, String theme);
        abstract void requestCollectPoster(String api, String posterId, int collect, int position);
    }
}
