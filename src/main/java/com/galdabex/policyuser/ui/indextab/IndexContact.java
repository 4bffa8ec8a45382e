/*
 * Defines the home screen's MVP contract: the fragment calls the Presenter's request methods, each
 * taking an API method name string, and the presenter answers through a matching Success and
 * Failed callback pair on View. The collect request carries curruntType and position so that its
 * success callback can update the exact list row. The other callbacks carry only the response bean
 * or an error message.
 */
package com.galdabex.policyuser.ui.indextab;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.IndexBannerBean;
import com.galdabex.policyuser.bean.IndexCollectBean;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.ProductListBean;

/**
 * 首页契约类
 */

public interface IndexContact {

    /**
     * Bound to View through BaseMvpPresenter; the abstract methods have no access modifier, so
     * only classes in this package can implement or call them.
     */
    abstract class Presenter extends BaseMvpPresenter<View> {

        /**
         * 获取首页banner静态信息
         */
        abstract void requestIndexBanner(String method);


        /**
         * 获取首页收藏保单和服务人数统计信息
         */
        abstract void requestIndexCollectInsur(String method);


        /**
         * 获取首页推荐保单信息
         */
        abstract void requestIndexHotList(String method, int pageNum, int pageSize, int tag);

        /**
         * 收藏保单/取消收藏
         */
        abstract void requestCollectProduct(String method, String productId, int isCollection, int curruntType, int position);

        /**
         * banner点击
         */
        abstract void requestBannerClick(String method, int type, String unique);
    }

    interface View extends BaseMvpView {


        /**
         * banner展示页面信息回调
         */
        void requestBannerSuccess(IndexBannerBean bannerBean);

        void requestBannerFailed(String errMsg);

        /**
         * 获取首页收藏保单和服务人数统计信息
         */
        void requestCollectInsurSuccess(IndexCollectBean indexCollectBean);

        void requestCollectInsurFailed(String errMsg);


        /**
         * 获取首页推荐保单信息
         */
        void requestIndexHotListSuccess(ProductListBean listBean);

        void requestIndexHotListFailed(String errMsg);

        /**
         * 收藏保单/取消收藏
         */
        void requestCollectProductSuccess(NullData nullData, int curruntType, int position);

        void requestCollectProductFailed(String errMsg);


        /**
         * banner点击
         */
        void requestBannerClickSuccess(NullData nullData);

        void requestBannerClickFailed(String errMsg);
    }

}
