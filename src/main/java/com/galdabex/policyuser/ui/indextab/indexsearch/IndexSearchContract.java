/*
 * Declares the search screen's view callbacks and presenter requests: a paged product search by
 * name and a collect toggle. The toggle's curruntType and position come back unchanged in the
 * success callback so the view can update the right row.
 */
package com.galdabex.policyuser.ui.indextab.indexsearch;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.ProductListBean;

public interface IndexSearchContract {

    interface View extends BaseMvpView {
        void requestSearchProductSuccess(ProductListBean listBean);
        void requestSearchProductFailed(String errMsg);
        void requestCollectProductSuccess(NullData nullData,int curruntType, int position);
        void requestCollectProductFailed(String errMsg);

    }

    abstract class Presenter extends BaseMvpPresenter<View> {
        abstract void requestSearchProduct(String api, int pageNum, int pageSize, String name);
        /**
         * isCollect is the value sent to the server; curruntType and position are carried along
         * only for the view's use.
         */
        abstract void requestCollectProduct(String api, String prodId, int isCollect, int curruntType, int position);

    }
}
