/*
 * Pairs the feedback list screen with its loader: requestFeedBackList fetches one page and reports
 * back through the view's success or failure callback.
 */
package com.galdabex.policyuser.ui.minetab.feedback;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.FeedBackListBean;

public interface FeedBackContract {
    interface View extends BaseMvpView{
        void requestFeedBackListSuccess(FeedBackListBean feedBackListBean);
        void requestFeedBackListFailed(String errMsg);
    }
    abstract class Presenter extends BaseMvpPresenter<View>{
        abstract void requestFeedBackList(String api, String pageNum, String pageSize);
    }
}
