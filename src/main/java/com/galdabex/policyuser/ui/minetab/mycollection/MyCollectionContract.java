/*
 * Pairs the screen callbacks with the presenter requests for paging through the user's collected
 * products and toggling a product's collected state. The collect request carries a type and a list
 * position that are handed back unchanged in the success callback, so the screen knows which row
 * to update.
 */
package com.galdabex.policyuser.ui.minetab.mycollection;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.ProductListBean;

public interface MyCollectionContract  {
        interface View extends BaseMvpView {

            void requestMyCollectionSuccess(ProductListBean listBean);
            void requestMyCollectionFailed(String errMsg);
            void requestCollectProductSuccess(NullData nullData, int curruntType, int position);
            void requestCollectProductFailed(String errMsg);

        }

        abstract class Presenter extends BaseMvpPresenter<View> {

            abstract void requestMyCollectionList(String api, int pageNum, int pageSize);
            abstract void requestCollectProduct(String api, String productId, int isCollect, int curruntType, int position);

        }


}
