/*
 * Pairs the product-list view with its presenter: the presenter sends the list and collection
 * requests, and the view answers through its success or failure callbacks. For a collection
 * request, curruntType, position and childAdapter are not sent to the server. They come back in
 * requestCollectProductSuccess so the view can update the exact product that was tapped.
 */
package com.galdabex.policyuser.ui.producttab.productchild;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.ProductBean;

public interface ProductChildContract {
    interface View extends BaseMvpView {

        void requestProductDataSuccess(ProductBean productBean);

        void requestProductDataFailed(String errMsg);

        void requestCollectProductSuccess(NullData nullData, int curruntType, int position, ProductChildAdapter childAdapter);

        void requestCollectProductFailed(String errMsg);
    }

    abstract class Presenter extends BaseMvpPresenter<View> {

        abstract void requestProductData(String api,int pageNum,int pageSize,String oneCategoryCode);

        abstract void requestCollectProduct(String api, String productId, int isCollect, int curruntType, int position, ProductChildAdapter childAdapter);
    }
}
