/*
 * Holds one page of articles. Each article has a title, a detail URL, author name and picture, a
 * cover picture, and two counters kept as strings. There are only getters, so the values are never
 * changed after the object is built.
 */
package com.galdabex.policyuser.bean;

import java.util.List;

/**
 * One page of articles.
 */
public class ArticleListBean {

    private List<ArticleBean> list;

    public List<ArticleBean> getList() {
        return list;
    }

    /**
     * browses and shares are shown as text.
     */
    public static class ArticleBean {

        private String title;
        private String detailUrl;
        private String userName;
        private String headPic;
        private String articlePic;
        /**
         * These are Strings, not ints. Any arithmetic on them needs parsing first, and the parsing
         * fails if the text is not a plain number.
         */
        private String browses;
        private String shares;

        public String getTitle() {
            return title;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getArticlePic() {
            return articlePic;
        }

        public String getBrowses() {
            return browses;
        }

        public String getShares() {
            return shares;
        }
    }
}
