/*
 * Holds this month's pay for the signed-in user. It has the name, the icon and the role code, the
 * monthly and total amounts as text, and two lists of text, quantity and unit rows: one for
 * performance and one for charges.
 */
package com.galdabex.policyuser.bean;

import java.util.List;

/**
 * This month's pay. roleType: 1 保险顾问, 2 主管, 3 事业部经理, 4 市场总监.
 */
public class PaymentBean {

    private String name;
    private String icon;
    private int roleType;
    private String monthly;
    /**
     * monthly and total are Strings, so they are shown as received and need parsing before any
     * sum.
     */
    private String total;
    private List<ListOne> performance;
    private List<ListTwo> charge;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getRoleType() {
        return roleType;
    }

    public String getMonthly() {
        return monthly;
    }

    public String getTotal() {
        return total;
    }

    public List<ListOne> getPerformance() {
        return performance;
    }

    public List<ListTwo> getCharge() {
        return charge;
    }

    public static class ListOne {

        private String text;
        private String quantity;
        private String unit;

        public String getText() {
            return text;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getUnit() {
            return unit;
        }
    }

    /** The same fields as ListOne. */
    public static class ListTwo extends ListOne {
    }
}
