/*
 * Holds one page of visit records for a customer. Each record carries only a time text and the
 * content, both as Strings.
 */
package com.galdabex.policyuser.bean;

import java.util.List;

/**
 * One page of a customer's visit records.
 */
public class CustomerVisitor {

    private List<Visitor> list;

    public List<Visitor> getList() {
        return list;
    }

    public static class Visitor {

        private String times;
        private String content;

        public String getTimes() {
            return times;
        }

        public String getContent() {
            return content;
        }
    }
}
