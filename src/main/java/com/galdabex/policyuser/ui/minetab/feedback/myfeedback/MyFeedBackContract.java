/*
 * Declares the feedback-detail contract: the presenter asks for one feedback record by id, and the
 * view receives either the detail bean or an error message.
 */
package com.galdabex.policyuser.ui.minetab.feedback.myfeedback;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.FeedBackDetailBean;

public interface MyFeedBackContract {
    interface View extends BaseMvpView {
        /**
         * 请求反馈数据成功
         *
         * @param detailBean
         */
        void requestFeedbackDetaiSuccess(FeedBackDetailBean detailBean);

        /**
         * 请求反馈失败
         *
         * @param errMsg
         */
        void requestFeedbackDetailFailed(String errMsg);
    }

    /**
     * Package-private and abstract, so only this package's presenter implements it.
     */
    abstract class Presenter extends BaseMvpPresenter<View> {
        /**
         * 获取反馈详情
         *
         * @param api
         * @param id
         */
        abstract void requestFeedbackDetail(final String api, final String id);
    }
}
