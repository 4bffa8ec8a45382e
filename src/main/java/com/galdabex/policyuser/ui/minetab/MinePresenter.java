package com.galdabex.policyuser.ui.minetab;

import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.MeUserBean;

/**
 * Fetches the user-center data for the Mine tab and reports the result to the view.
 */
public class MinePresenter extends MineContract.Presenter{
    @Override
    void requestUserCenter(String user_id) {
        // Success and failure each forward to the view. onRtCommon does nothing here.
        attchCall(ApiHelper.api().requestMineUserInfo(user_id))
                .enqueue(new RtCallback<MeUserBean>() {
                    @Override
                    public void onRtResponse(MeUserBean meUserBean) {
                        MinePresenter.this.view.requestUserCenterSuccess(meUserBean);
                    }

                    @Override
                    public void onRtFailure(String errmsg) {
                        MinePresenter.this.view.requestUserCenterFailed(errmsg);
                    }

                    @Override
                    public void onRtCommon() {

                    }
                });
    }
}
