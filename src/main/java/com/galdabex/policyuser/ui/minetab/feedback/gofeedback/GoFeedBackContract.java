/*
 * Declares the contract for the feedback-submission screen. The presenter fetches upload settings,
 * then sends a feedback text with its image list, and reports each outcome back through one
 * success or one failure method on the view.
 */
package com.galdabex.policyuser.ui.minetab.feedback.gofeedback;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.OssAliBean;

public interface GoFeedBackContract {
    interface View extends BaseMvpView {
        /**
         * 获取oss上传信息成功
         *
         * @param ossAliBean
         */
        void requestOssInfoSuccess(OssAliBean ossAliBean);

        /**
         * 获取信息失败
         *
         * @param errMsg
         */
        void requestOssInfoFailed(String errMsg);

        /**
         * 提交反馈成功
         *
         * @param nullData
         */
        void requestCommitSuccess(NullData nullData);

        /**
         * 提交反馈失败
         *
         * @param errMsg
         */
        void requestCommitFailed(String errMsg);
    }

    /**
     * Both request methods are package-private and abstract, so only a class in this package, such
     * as GoFeedBackPresenter, can implement or call them.
     */
    abstract class Presenter extends BaseMvpPresenter<View> {
        /**
         * 请求图片信息
         *
         * @param api
         * @param type
         */
        abstract void requestOssUploadInfo(final String api, int type);

        /**
         * 提交反馈
         *
         * @param api
         * @param content
         * @param images
         */
        abstract void requestCommitFeedBack(final String api, final String content, String images);
    }
}
