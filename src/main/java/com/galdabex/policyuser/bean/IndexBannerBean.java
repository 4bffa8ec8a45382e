/*
 * Holds the home page data. It has the service phone, the evaluation state code, the banner list
 * and the product category menus. Each banner has an id, an image, a title, a link and three
 * flags. Each menu has a category key, a name, an icon and an optional corner mark. The toString
 * methods chain, so logging the top object prints every banner and menu.
 */
package com.galdabex.policyuser.bean;

import java.util.List;

/**
 * The home page: service phone, evaluation state (1 none yet, 2 done), banners and menus.
 */
public class IndexBannerBean {

    private String call;
    private int evaluation;
    /**
     * banners is public as well as having a getter, so it can be replaced directly.
     */
    public List<BannersBean> banners;
    private List<MenusBean> prodCatgs;

    public String getCall() {
        return call;
    }

    public int getEvaluation() {
        return evaluation;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<MenusBean> getProdCatgs() {
        return prodCatgs;
    }

    @Override
    public String toString() {
        return "IndexBannerBean{" +
                "call='" + call + '\'' +
                ", evaluation=" + evaluation +
                ", banners=" + banners +
                ", prodCatgs=" + prodCatgs +
                '}';
    }

    /**
     * isLogin: opening needs a login; isAccess: the banner opens at all; url is opened with
     * content as the title.
     */
    public static class BannersBean {

        private String unique;
        private String imageUrl;
        private String content;
        private String url;
        /**
         * The three flags are public fields with no getters, so they are read directly. A reply
         * that omits one leaves it false.
         */
        public boolean isLogin;
        public boolean isNative;
        /**
         * When isAccess is false, the banner is not meant to open. When it is true, isLogin then
         * decides whether a login must come first.
         */
        public boolean isAccess;

        public String getUnique() {
            return unique;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "BannersBean{" +
                    "unique='" + unique + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", content='" + content + '\'' +
                    ", url='" + url + '\'' +
                    ", isLogin=" + isLogin +
                    ", isNative=" + isNative +
                    ", isAccess=" + isAccess +
                    '}';
        }
    }

    /**
     * key is a product category code. icon_ru_type: 0 no corner mark, 1 image at
     * icon_ru_value, otherwise icon_ru_value as text.
     */
    public static class MenusBean {

        private String key;
        private String name;
        private String icon;
        /**
         * icon_ru_type is a String, not an int, so checks must compare with "0" and "1". Comparing
         * with the numbers 0 and 1 would never match.
         */
        private String icon_ru_type;
        /**
         * icon_ru_value is an image address for type "1" and the label text for other non-zero
         * types. For "0" it is not used.
         */
        private String icon_ru_value;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getIcon_ru_type() {
            return icon_ru_type;
        }

        public String getIcon_ru_value() {
            return icon_ru_value;
        }

        @Override
        public String toString() {
            return "MenusBean{" +
                    "key='" + key + '\'' +
                    ", name='" + name + '\'' +
                    ", icon='" + icon + '\'' +
                    ", icon_ru_type='" + icon_ru_type + '\'' +
                    ", icon_ru_value='" + icon_ru_value + '\'' +
                    '}';
        }
    }
}
