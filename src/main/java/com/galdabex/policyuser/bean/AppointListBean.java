/*
 * Holds one page of appointments. The fields have no setters, so their values come only from
 * whatever builds the object from the reply.
 */
package com.galdabex.policyuser.bean;

import java.util.List;

/**
 * One page of appointments.
 */
public class AppointListBean {

    /**
     * The list is null if the reply carries no list. Callers that iterate over it without checking
     * would throw.
     */
    private List<AppointBean> list;

    public List<AppointBean> getList() {
        return list;
    }

    /**
     * status 1 offers 我已拜访 (finish), 2 offers 回访反馈 (a visit record), 3 neither.
     */
    public static class AppointBean {

        private int id;
        private String times;
        private String custName;
        private String custMobile;
        private String content;
        /**
         * status is an int code, not text. The actions it offers depend on comparing it with 1 and
         * 2.
         */
        private int status;

        public int getId() {
            return id;
        }

        public String getTimes() {
            return times;
        }

        public String getCustName() {
            return custName;
        }

        public String getCustMobile() {
            return custMobile;
        }

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }
    }
}
