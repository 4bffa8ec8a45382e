/*
 * Declares the MVP pair for the signature screen: one call reads the stored signature and one
 * saves a new one, each with success and failure callbacks. The save answers with NullData, which
 * carries no content.
 */
package com.galdabex.policyuser.ui.minetab.businesscard;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.SignBean;

public interface BusniessCardContract {
    interface View extends BaseMvpView {
        void requestGetSignSuccess(SignBean signBean);

        void requestGetSignFailed(String errMsg);

        void requestMdfSignSuccess(NullData nullData);

        void requestMdfSignFailed(String errmsg);

    }

    abstract class Presenter extends BaseMvpPresenter<View> {
        abstract void requestGetSign(String action);

        abstract void requestMdfSign(String action, String sign);

    }
}
