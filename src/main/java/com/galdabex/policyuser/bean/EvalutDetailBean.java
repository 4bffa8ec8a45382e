/*
 * Holds the result of one evaluation. It has the member's name, coded type and sex, the year,
 * health and finance text, a summary, tags, and a list of recommended products. Each product
 * carries a name, an amount, content and tips.
 */
package com.galdabex.policyuser.bean;

import java.util.List;

/**
 * One evaluation's result. type: 1 self, 2 spouse, 3 parents, 4 children (5 is shown as
 * 3); sex: 1 male, 0 female.
 */
public class EvalutDetailBean {

    private String name;
    private int type;
    private int sex;
    /**
     * year is a String, so any age calculation from it needs parsing first.
     */
    private String year;
    private String health;
    private String finance;
    private String content;
    /**
     * tags may be null or empty when the reply has none, so code that shows them should check
     * first.
     */
    private List<String> tags;
    private List<RecommendProduct> healthProd;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getSex() {
        return sex;
    }

    public String getYear() {
        return year;
    }

    public String getHealth() {
        return health;
    }

    public String getFinance() {
        return finance;
    }

    public String getContent() {
        return content;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<RecommendProduct> getHealthProd() {
        return healthProd;
    }

    /**
     * tips needs at least two entries, the list shows the first two.
     */
    public static class RecommendProduct {

        private String name;
        private String amt;
        private String content;
        /**
         * Reading tips.get(1) throws IndexOutOfBoundsException on a list with fewer than two
         * entries.
         */
        private List<String> tips;

        public String getName() {
            return name;
        }

        public String getAmt() {
            return amt;
        }

        public String getContent() {
            return content;
        }

        public List<String> getTips() {
            return tips;
        }
    }
}
