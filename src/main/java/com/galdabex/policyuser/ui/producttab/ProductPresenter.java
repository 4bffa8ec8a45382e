/*
 * Fetches product category titles for the given API name and hands the parsed result or the error
 * text to the attached view.
 */
package com.galdabex.policyuser.ui.producttab;

import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.ProductTitlesBean;

public class ProductPresenter extends ProductContract.Presenter {
    @Override
    void requestProductTitles(String api) {
        attchCall(ApiHelper.api().requestProductTitles(api)).enqueue(new RtCallback<ProductTitlesBean>() {
            @Override
            public void onRtResponse(ProductTitlesBean titlesBean) {
                // Both callbacks forward straight to view without a null check, so a view must
                // still be attached when the call completes.
                view.requestProductTitlesSuccess(titlesBean);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestProductTitlesFailed(errmsg);
            }

            @Override
            public void onRtCommon() {

            }
        });
    }
}
