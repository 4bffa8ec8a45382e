/*
 * Holds one page of products as parsed fields. The outer bean only carries the list, and each
 * Product exposes getters for its fields. isCollection is the one field with a setter, so it is
 * the only value that can change on a held Product. Both toString methods print every field, with
 * each product's own string nested inside the list's.
 */
package com.galdabex.policyuser.bean;

import java.util.List;

/**
 * One page of products.
 */
public class ProductListBean {

    /**
     * Not initialised here, so it stays null unless something fills the bean; getList returns this
     * same list.
     */
    private List<Product> list;

    public List<Product> getList() {
        return list;
    }

    @Override
    public String toString() {
        // Prints the list through List.toString, which calls each Product's toString; a null list
        // prints as "null".
        return "ProductListBean{" +
                "list=" + list +
                '}';
    }

    /**
     * tag "1" marks a best seller; isCollection is "1" when collected, "0" otherwise.
     */
    public static class Product {

        private String id;
        private String name;
        private String remark;
        private String headPicUrl;
        private String picUrl;
        private String detailUrl;
        private String tag;
        private String isCollection;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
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
         * This is the only setter, so the collected flag is the only field that can change after
         * parsing. Pass "1" or "0" to keep the format given above.
         */
        public void setIsCollection(String isCollection) {
            this.isCollection = isCollection;
        }

        @Override
        public String toString() {
            // Null fields print inside their quotes, for example name='null'.
            return "Product{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", remark='" + remark + '\'' +
                    ", headPicUrl='" + headPicUrl + '\'' +
                    ", picUrl='" + picUrl + '\'' +
                    ", detailUrl='" + detailUrl + '\'' +
                    ", tag='" + tag + '\'' +
                    ", isCollection='" + isCollection + '\'' +
                    '}';
        }
    }
}
