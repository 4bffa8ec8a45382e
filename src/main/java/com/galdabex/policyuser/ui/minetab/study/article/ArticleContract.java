/*
 * Declares the article list screen's contract. The presenter fetches a page of articles by API
 * name, page number and page size. The view receives either the parsed list or an error message.
 */
package com.galdabex.policyuser.ui.minetab.study.article;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.ArticleListBean;

public interface ArticleContract {

    interface View extends BaseMvpView {

        void requestArticleSuccess(ArticleListBean articleListBean);

        void requestArticleFailed(String errMsg);
    }

    abstract class Presenter extends BaseMvpPresenter<View> {

        abstract void requestArticleList(String api, int pageNum, int pageSize);
    }
}
