/*
 * Loads poster themes over the network and hands the parsed PosterThemeBean to the attached view.
 * The call goes through attchCall before enqueue. Each callback checks view for null, and a result
 * that arrives while view is null is dropped.
 */
package com.galdabex.policyuser.ui.minetab.study.poster;

import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.PosterThemeBean;

/**
 * 海报
 */

public class PosterPresenter extends PosterContract.Presenter {
    @Override
    void requestPosterThemes(String api) {
        attchCall(ApiHelper.api().requestPosterThemes(api)).enqueue(new RtCallback<PosterThemeBean>() {
            @Override
            public void onRtResponse(PosterThemeBean posterThemeBean) {
                if (view != null){
                    view.requestPosterThemeSuccess(posterThemeBean);
                }
            }

            @Override
            public void onRtFailure(String errmsg) {
                if (view != null){
                    view.requestPosterThemeFailed(errmsg);
                }
            }

            @Override
            public void onRtCommon() {

            }
        });
    }
}
