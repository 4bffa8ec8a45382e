/*
 * Holds a top category code and a list of subcategory entries, each pairing a code with a name.
 */
package com.galdabex.policyuser.bean;

import java.util.List;

public class ProductTitlesBean {

    public String oneCategoryCode;
    public List<ProductCategoryVOsBean> productCategoryVOs;

    public static class ProductCategoryVOsBean {

        public String code;
        public String name;
    }
}
