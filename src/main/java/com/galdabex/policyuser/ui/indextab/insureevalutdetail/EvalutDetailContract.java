/*
 * The contract between the evaluation detail screen and its presenter. The presenter fetches one
 * evaluation by id through the named api and reports back through the view's success or failure
 * callback.
 */
package com.galdabex.policyuser.ui.indextab.insureevalutdetail;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.EvalutDetailBean;

/**
 * 保险的测评详情页: 1-本人  2-配偶  3-父母    4-孩子
 */
public interface EvalutDetailContract {
    interface View extends BaseMvpView {

        void requestEvalutionDetailSuccess(EvalutDetailBean bean);

        void requestEvalutionDetailFailed(String errMsg);
    }

    abstract class Presenter extends BaseMvpPresenter<View> {

        /**
         * 获取保险测评详情
         */
        abstract void requestEvalutionDetail(String api, String userId);
    }
}
