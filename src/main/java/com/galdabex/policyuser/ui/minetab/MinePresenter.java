/*
 * Loads the user-centre data for the "mine" screen and passes the result back to the presenter's
 * view. requestUserCenter is the only entry point, and it reports success or failure to the view
 * asynchronously.
 */
package com.galdabex.policyuser.ui.minetab;

import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.MeUserBean;

public class MinePresenter extends MineContract.Presenter{
    @Override
    void requestUserCenter(String method) {
        // The method string goes straight to requestMineUserInfo, and the call is wrapped by
        // attchCall before enqueue. On success the MeUserBean is handed to the view; on failure
        // only the error message reaches the view.
        attchCall(ApiHelper.api().requestMineUserInfo(method))
                .enqueue(new RtCallback<MeUserBean>() {
                    @Override
                    public void onRtResponse(MeUserBean meUserBean) {
                        view.requestUserCenterSuccess(meUserBean);
                    }

                    @Override
                    public void onRtFailure(String errmsg) {
                        view.requestUserCenterFailed(errmsg);
                    }

                    @Override
                    public void onRtCommon() {

                    }
                });
    }
}
