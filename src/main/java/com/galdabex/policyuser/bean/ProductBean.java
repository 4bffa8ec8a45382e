/*
 * Holds one page of a first-level product category. It contains the second-level categories, each
 * with its code, its name and its products. Most fields are public, and only isCollection has a
 * setter, so the collected state is the value that changes after loading.
 */
package com.galdabex.policyuser.bean;

import java.util.List;

/**
 * One page of a first-level category: its second-level categories with their products.
 */
public class ProductBean {

    private List<ListVOsBean> listVOs;

    public List<ListVOsBean> getListVOs() {
        return listVOs;
    }

    public static class ListVOsBean {

        /**
         * These three fields are public and have no getters, so callers read them directly.
         */
        public String twoCategoryCode;
        public String twoCategoryName;
        public List<ProductVOsBean> productVOs;

        /**
         * tag "1" marks a best seller; isCollection is "1" when collected, "0" otherwise.
         */
        public static class ProductVOsBean {

            public String id;
            public String name;
            public String remark;
            public String picUrl;
            public String detailUrl;
            /**
             * tag and isCollection are Strings, so checks must compare with "1" using equals.
             * Using == or an int comparison would not match.
             */
            public String tag;
            public String isCollection;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getRemark() {
                return remark;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getTag() {
                return tag;
            }

            public String getIsCollection() {
                return isCollection;
            }

            /**
             * Setting "1" or "0" here changes the item in place, so a screen showing it must be
             * refreshed to show the new state.
             */
            public void setIsCollection(String isCollection) {
                this.isCollection = isCollection;
            }
        }
    }
}
