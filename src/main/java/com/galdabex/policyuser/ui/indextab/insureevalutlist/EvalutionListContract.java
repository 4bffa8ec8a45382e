/*
 * Defines the evaluation list screen's two requests, the evaluated list and the family-member
 * flags, each taking an API name, and the success and failure callbacks reported back to the view.
 */
package com.galdabex.policyuser.ui.indextab.insureevalutlist;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.EvalutListBean;
import com.galdabex.policyuser.bean.EvalutedBean;

public interface EvalutionListContract {

    interface View extends BaseMvpView {
        void requestEvalutListSuccess(EvalutListBean evalutListBean);

        void requestEvalutListFailed(String errMsg);

        void requestEvalutFamilySuccess(EvalutedBean evalutedBean);

        void requestEvalutFamilyFailed(String errMsg);

    }

    abstract class Presenter extends BaseMvpPresenter<View> {

        /**
         * Package-private, so only classes in this package can call them.
         */
        abstract void requestEvalutList(String api);
        abstract void requestEvalutedFamily(String api);
    }
}
