/*
 * Defines the add-policy screen's MVP pairing. The presenter sends two requests: adding a policy
 * from a phone and an image path, and fetching upload info by type. It reports each outcome
 * through a matching success or failure callback on the view.
 */
package com.galdabex.policyuser.ui.indextab.addpolicy;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.OssAliBean;

public interface AddPolicyContract {

    interface View extends BaseMvpView {

        void requestAddPolicySuccess(NullData bean);

        void requestAddPolicyFailed(String errmsg);

        void requestOssInfoSuccess(OssAliBean ossAliBean);

        void requestOssInfoFailed(String errmsg);
    }

    abstract class Presenter extends BaseMvpPresenter<View> {


        abstract void requestAddPolicy(String api, String phone,String imagePath);

        abstract void requestOssUploadInfo(String api, int type);
    }
}
