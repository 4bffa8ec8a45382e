/*
 * Holds one page of the user's policies. Each policy has an id, a process code, the company and
 * product names, the start and end times, a refusal reason, a creation time and a detail page
 * link. The toString methods nest, so logging the page prints every policy field by field.
 */
package com.galdabex.policyuser.bean;

import java.util.List;

/**
 * One page of the user's policies.
 */
public class PolicyListBean {

    private List<PolicyList> list;

    public List<PolicyList> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "PolicyListBean{" +
                "list=" + list +
                '}';
    }

    /**
     * process: 1 in force, 2 expired, 3 refused, 4 in review, 5 being entered.
     */
    public static class PolicyList {

        /**
         * id is an int here, while many other models keep ids as Strings, so it may need
         * converting before being passed on.
         */
        private int id;
        private int process;
        private String companyName;
        private String name;
        private String effTime;
        private String expireTime;
        /**
         * reason is only filled in for some process codes. For others it is null, and toString
         * prints "null".
         */
        private String reason;
        private String createTime;
        /**
         * h5Detail is the address of the policy's detail page.
         */
        private String h5Detail;

        public int getId() {
            return id;
        }

        public int getProcess() {
            return process;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getName() {
            return name;
        }

        public String getEffTime() {
            return effTime;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getReason() {
            return reason;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getH5Detail() {
            return h5Detail;
        }

        @Override
        public String toString() {
            // Strings are wrapped in quotes and numbers are not. A null string prints as 'null',
            // so it can be told apart from an empty value.
            return "PolicyList{" +
                    "id=" + id +
                    ", process=" + process +
                    ", companyName='" + companyName + '\'' +
                    ", name='" + name + '\'' +
                    ", effTime='" + effTime + '\'' +
                    ", expireTime='" + expireTime + '\'' +
                    ", reason='" + reason + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", h5Detail='" + h5Detail + '\'' +
                    '}';
        }
    }
}
