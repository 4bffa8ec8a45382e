/*
 * An event carrying a chosen customer's id, name and mobile, fixed at construction.
 * AddAppointFragment receives it and fills its customer row.
 */
package com.galdabex.policyuser.event;

/**
 * 选择客户
 */

public class SelectUser {

    private String customerId;
    private String name;
    private String mobile;

    public SelectUser(String customerId, String name, String mobile) {
        this.customerId = customerId;
        this.name = name;
        this.mobile = mobile;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
