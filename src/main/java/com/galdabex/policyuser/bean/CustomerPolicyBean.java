/*
 * Holds one page of a customer's policies. Each policy has its company, the insured person, the
 * product, the period and a detail link, all kept as plain strings with getters only.
 */
package com.galdabex.policyuser.bean;

import java.util.List;

/**
 * One page of a customer's policies.
 */
public class CustomerPolicyBean {

    private List<CustomerPolicy> list;

    public List<CustomerPolicy> getList() {
        return list;
    }

    /**
     * url is the policy's detail page.
     */
    public static class CustomerPolicy {

        private String company;
        private String insured;
        private String prod;
        /**
         * period is kept as free text, so no dates can be compared without parsing it.
         */
        private String period;
        private String url;

        public String getCompany() {
            return company;
        }

        public String getInsured() {
            return insured;
        }

        public String getProd() {
            return prod;
        }

        public String getPeriod() {
            return period;
        }

        public String getUrl() {
            return url;
        }
    }
}
