/*
 * Pairs the product-list screen with its presenter: the presenter runs a paged category search and
 * a collect toggle, and reports each outcome through the matching success or failure method on the
 * view.
 */
package com.galdabex.policyuser.ui.producttab.producttype;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.ProductListBean;

public interface ProductTypeContract {

    interface View extends BaseMvpView {

        void requestSearchProductSuccess(ProductListBean listBean);

        void requestSearchProductFailed(String errMsg);

        /**
         * curruntType and position echo the values given to requestCollectProduct, so the view can
         * update the tapped row.
         */
        void requestCollectProductSuccess(NullData nullData,int curruntType,int position);
        void requestCollectProductFailed(String errMsg);
    }

    abstract class Presenter extends BaseMvpPresenter<View> {
        abstract void requestSearchProduct(String api, int pageNum, int pageSize, String oneCategoryCode, String twoCategoryCode);

        abstract void requestCollectProduct(String api, String productId, int isCollect, int curruntType,int position);
    }
}
