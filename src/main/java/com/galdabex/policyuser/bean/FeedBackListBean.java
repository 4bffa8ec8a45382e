/*
 * Holds one page of the user's feedback entries.
 */
package com.galdabex.policyuser.bean;

import java.util.List;

/**
 * One page of the user's feedback.
 */
public class FeedBackListBean {

    private List<FeedBackBean> list;

    public List<FeedBackBean> getList() {
        return list;
    }

    public static class FeedBackBean {

        /**
         * The fields are public, and content and createTime have no getters, so callers read them
         * directly.
         */
        public String id;
        public String content;
        public String createTime;

        public String getId() {
            return id;
        }
    }
}
