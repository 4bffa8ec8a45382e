/*
 * Declares the two sides of the focus list screen: the view receives page replies and like or
 * dislike replies, and the presenter sends those requests. requestLike carries type, isCollect and
 * position back through requestLikeSuccess so the view can update that row.
 */
package com.galdabex.policyuser.ui.minetab.study.focus;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.FocusBean;
import com.galdabex.policyuser.bean.NullData;

public interface FocusContract {
    interface View extends BaseMvpView {

        void requestFocusListSuccess(FocusBean focusBean);

        void requestFocusListFailed(String errMsg);

        void requestLikeSuccess(NullData nullData, String type, String isCollect, int position);

        void requestLikeFailed(String errMsg);
    }

    abstract class Presenter extends BaseMvpPresenter<View> {

        abstract void requestFocusList(String api, int pageNum, int pageSize);

        abstract void requestLike(String api, String pointViewId, String type, String isCollect, int position);
    }
}
