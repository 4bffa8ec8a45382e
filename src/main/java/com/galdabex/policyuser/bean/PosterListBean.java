package com.galdabex.policyuser.bean;

import java.util.List;

/**
 * One page of posters of a theme.
 */
public class PosterListBean {

    private List<PosterBean> list;

    public List<PosterBean> getList() {
        return list;
    }

    /**
     * markPicUrl is the image to save and share; isCollect is 1 when collected.
     */
    public static class PosterBean {

        private String posterId;
        private String title;
        private String picUrl;
        private String markPicUrl;
        private int isCollect;

        public String getPosterId() {
            return posterId;
        }

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getMarkPicUrl() {
            return markPicUrl;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }
    }
}
