package com.galdabex.policyuser.ui.minetab.aboutus;

import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.AboutUsBean;

/**
 * Fetches the about-us info for the given api name through ApiHelper and forwards the outcome to
 * the view: the parsed AboutUsBean on success, or the error text on failure.
 */
public class AboutUsPresenter extends AboutUsContract.Presenter {


    @Override
    void requestAboutUs(String api) {
        attchCall(ApiHelper.api().requestAboutUsInfo(api))
                .enqueue(new RtCallback<AboutUsBean>() {
                    @Override
                    public void onRtResponse(AboutUsBean aboutUsBean) {
                        view.requestAboutUsSuccess(aboutUsBean);
                    }

                    @Override
                    public void onRtFailure(String errmsg) {
                        view.requestAboutFailed(errmsg);
                    }

                    // Left empty because this request shows no loading dialog that would need
                    // dismissing.
                    @Override
                    public void onRtCommon() {

                    }
                });
    }
}
