/*
 * Pairs a request for product category titles with the view callbacks that receive the parsed
 * titles or an error message.
 */
package com.galdabex.policyuser.ui.producttab;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.ProductTitlesBean;

public interface ProductContract {

    abstract class Presenter extends BaseMvpPresenter<View> {
        abstract void requestProductTitles(String api);
    }

    interface View extends BaseMvpView {
        void requestProductTitlesSuccess(ProductTitlesBean titlesBean);
        void requestProductTitlesFailed(String errMsg);
    }

}
