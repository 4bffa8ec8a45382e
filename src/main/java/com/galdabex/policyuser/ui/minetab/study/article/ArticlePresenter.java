/*
 * Turns a page request into a network call and routes the reply back to the article view. The page
 * number and size go into a string map, and Gson writes it as a JSON object such as
 * "pageNum":"2","pageSize":"10". URLEncoderUtils then encodes it, and ApiHelper's
 * requestArticleList sends it with the endpoint name.
 */
package com.galdabex.policyuser.ui.minetab.study.article;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.ArticleListBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class ArticlePresenter extends ArticleContract.Presenter {
    @Override
    void requestArticleList(String api, final int pageNum, final int pageSize) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        String formString = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestArticleList(api, URLEncoderUtils.getEnCode(formString)))
                .enqueue(new RtCallback<ArticleListBean>() {
                    @Override
                    public void onRtResponse(ArticleListBean listBean) {
                        // The null check drops replies that arrive when no view is attached.
                        if (view != null) {
                            view.requestArticleSuccess(listBean);
                        }
                    }

                    @Override
                    public void onRtFailure(String errmsg) {
                        if (view != null) {
                            view.requestArticleFailed(errmsg);
                        }
                    }

                    // Nothing extra runs after either outcome.
                    @Override
                    public void onRtCommon() {
                    }

                });
    }
}
