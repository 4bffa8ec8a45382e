/*
 * Carries one page of customers' policies. Each PolicyList row bundles a policy's company,
 * product, period, status flags and link with the customer's id, name and mobile, all read through
 * getters.
 */
package com.galdabex.policyuser.bean;

import java.util.List;

/**
 * One page of the customers' policies.
 */
public class SalesPolicyList {

    private List<PolicyList> list;

    public List<PolicyList> getList() {
        return list;
    }

    /**
     * status: 0 expired, 1 in force. planStatus 0 means no appointment is planned yet.
     */
    public static class PolicyList {

        private String company;
        private String prod;
        private String period;
        private int status;
        /**
         * Read as an int through getPlanStatus.
         */
        private int planStatus;
        private String url;
        /**
         * The customer fields sit on each row, so a customer with several policies repeats them on
         * every row.
         */
        private String custId;
        private String custName;
        private String custMobile;

        public String getCompany() {
            return company;
        }

        public String getProd() {
            return prod;
        }

        public String getPeriod() {
            return period;
        }

        public int getStatus() {
            return status;
        }

        public int getPlanStatus() {
            return planStatus;
        }

        public String getUrl() {
            return url;
        }

        public String getCustId() {
            return custId;
        }

        public String getCustName() {
            return custName;
        }

        public String getCustMobile() {
            return custMobile;
        }
    }
}
